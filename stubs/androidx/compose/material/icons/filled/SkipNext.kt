// Stand-in for androidx.compose.material:material-icons (not served): the filled skip-next sign: a right-pointing triangle and a bar.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var cachedSkipNext: ImageVector? = null

// Skip-next sign: a right-pointing triangle and a bar on a 24 x 24 grid.
val Icons.Filled.SkipNext: ImageVector
    get() = cachedSkipNext ?: ImageVector.Builder("Filled.SkipNext", 24.dp, 24.dp, 24f, 24f)
        .path(fill = SolidColor(Color.Black)) {
            moveTo(6f, 6f)
            lineToRelative(8.5f, 6f)
            lineToRelative(-8.5f, 6f)
            close()
            moveTo(16f, 6f)
            horizontalLineToRelative(2f)
            verticalLineToRelative(12f)
            horizontalLineToRelative(-2f)
            close()
        }
        .build().also { cachedSkipNext = it }
