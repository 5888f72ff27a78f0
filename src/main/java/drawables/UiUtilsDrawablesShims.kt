/*
 * Builds the 24 by 24 skip icon as an ImageVector from one parsed path, filled solid white. It
 * caches the result so later calls return the same instance instead of parsing again.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package drawables

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.google.common.util.concurrent.*

object SkipIcons {
    // Null until the first skipLogo call; after that, every call returns this one vector.
    private var cached: ImageVector? = null

    /** A circular arrow (three quarters of a ring with an arrow head), 24 by 24. */
    fun skipLogo(): ImageVector = cached ?: ImageVector.Builder(
        name = "SkipLogo", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f,
    ).addPath(
        androidx.compose.ui.graphics.vector.PathParser().parsePathString(
            "M12,5V1L7,6l5,5V7c3.31,0 6,2.69 6,6s-2.69,6 -6,6s-6,-2.69 -6,-6H4c0,4.42 3.58,8 8,8s8,-3.58 8,-8S16.42,5 12,5z"
        ).toNodes(),
        fill = SolidColor(Color.White),
    ).build().also { cached = it }
}
