// Stand-in for androidx.compose.material:material-icons (not served): the filled skip-previous sign: a bar and a left-pointing triangle.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var cachedSkipPrevious: ImageVector? = null

// Skip-previous sign: a bar and a left-pointing triangle on a 24 x 24 grid.
val Icons.Filled.SkipPrevious: ImageVector
    get() = cachedSkipPrevious ?: ImageVector.Builder("Filled.SkipPrevious", 24.dp, 24.dp, 24f, 24f)
        .path(fill = SolidColor(Color.Black)) {
            moveTo(6f, 6f)
            horizontalLineToRelative(2f)
            verticalLineToRelative(12f)
            horizontalLineToRelative(-2f)
            close()
            moveTo(9.5f, 12f)
            lineToRelative(8.5f, 6f)
            verticalLineTo(6f)
            close()
        }
        .build().also { cachedSkipPrevious = it }
