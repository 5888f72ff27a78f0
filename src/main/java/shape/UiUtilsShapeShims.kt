/*
 * Builds shapes for UiUtils' composables. rounded(percent) rounds each corner by that percent of
 * the shorter side, so rounded(50) on a square looks the same as circle.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package shape

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import com.google.common.util.concurrent.*

object RoundedShapes {
    fun rounded(percent: Int): Shape = RoundedCornerShape(percent)
    @JvmField val circle: Shape = CircleShape
}
