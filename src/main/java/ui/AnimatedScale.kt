/*
 * Scales both axes by one value that is read inside the graphics-layer block, so a changing scale
 * redoes the layer without recomposing.
 */
package ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/** Scales the element by [scale] in a graphics layer when [enabled]; otherwise leaves it unchanged. */
fun Modifier.animatedScale(enabled: Boolean, scale: () -> Float): Modifier =
    if (enabled) graphicsLayer {
        val s = scale()
        scaleX = s
        scaleY = s
    } else this
