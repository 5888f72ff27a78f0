// Stand-in for androidx.compose.material:material-icons (not served): the filled pause sign: two upright bars.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var cachedPause: ImageVector? = null

// Pause sign: two upright bars on a 24 x 24 grid.
val Icons.Filled.Pause: ImageVector
    get() = cachedPause ?: ImageVector.Builder("Filled.Pause", 24.dp, 24.dp, 24f, 24f)
        .path(fill = SolidColor(Color.Black)) {
            moveTo(6f, 5f)
            horizontalLineToRelative(4f)
            verticalLineToRelative(14f)
            horizontalLineToRelative(-4f)
            close()
            moveTo(14f, 5f)
            horizontalLineToRelative(4f)
            verticalLineToRelative(14f)
            horizontalLineToRelative(-4f)
            close()
        }
        .build().also { cachedPause = it }
