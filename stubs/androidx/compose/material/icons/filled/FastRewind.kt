// Stand-in for androidx.compose.material:material-icons (not served): the filled fast-rewind sign: two left-pointing triangles.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var cachedFastRewind: ImageVector? = null

// Fast-rewind sign: two left-pointing triangles on a 24 x 24 grid.
val Icons.Filled.FastRewind: ImageVector
    get() = cachedFastRewind ?: ImageVector.Builder("Filled.FastRewind", 24.dp, 24.dp, 24f, 24f)
        .path(fill = SolidColor(Color.Black)) {
            moveTo(11f, 18f)
            verticalLineTo(6f)
            lineToRelative(-8.5f, 6f)
            close()
            moveTo(11.5f, 12f)
            lineToRelative(8.5f, 6f)
            verticalLineTo(6f)
            close()
        }
        .build().also { cachedFastRewind = it }
