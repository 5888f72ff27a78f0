// Stand-in for androidx.compose.material:material-icons-core (not served): the filled play arrow.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var playArrow: ImageVector? = null

// A right-pointing triangle on a 24 x 24 grid.
val Icons.Filled.PlayArrow: ImageVector
    get() = playArrow ?: ImageVector.Builder("Filled.PlayArrow", 24.dp, 24.dp, 24f, 24f)
        .path(fill = SolidColor(Color.Black)) {
            moveTo(8f, 5f)
            verticalLineToRelative(14f)
            lineToRelative(11f, -7f)
            close()
        }
        .build().also { playArrow = it }
