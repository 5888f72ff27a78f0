/*
 * Turns two Compose draw modifiers, clip and scale, into plain functions that take the modifier
 * first. Each returns the input chain with one element appended.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package draw

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Shape
import com.google.common.util.concurrent.*

object DrawModifiers {
    fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
    // scaleX and scaleY apply separately; 1f leaves an axis unchanged.
    fun scale(modifier: Modifier, scaleX: Float, scaleY: Float): Modifier = modifier.scale(scaleX, scaleY)
}
