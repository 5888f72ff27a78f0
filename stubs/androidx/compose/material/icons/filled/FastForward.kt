// Stand-in for androidx.compose.material:material-icons (not served): the filled fast-forward sign: two right-pointing triangles.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var cachedFastForward: ImageVector? = null

// Fast-forward sign: two right-pointing triangles on a 24 x 24 grid.
val Icons.Filled.FastForward: ImageVector
    get() = cachedFastForward ?: ImageVector.Builder("Filled.FastForward", 24.dp, 24.dp, 24f, 24f)
        .path(fill = SolidColor(Color.Black)) {
            moveTo(4f, 18f)
            lineToRelative(8.5f, -6f)
            lineTo(4f, 6f)
            close()
            moveTo(13f, 6f)
            verticalLineToRelative(12f)
            lineToRelative(8.5f, -6f)
            close()
        }
        .build().also { cachedFastForward = it }
