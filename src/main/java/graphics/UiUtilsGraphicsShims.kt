/*
 * Supplies colour, shape, brush and graphics-layer helpers for UiUtils' composables in plain JVM
 * types. Colours travel as longs, and SolidBrush turns one back through toColor before wrapping it
 * in Compose's solid brush. The rectangle shape is exposed as a static field.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package graphics

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import com.google.common.util.concurrent.*

object GraphicsFunctions {
    // Channels run from 0 to 255 and alpha is fixed at fully opaque, so color(255, 0, 0) is opaque
    // red.
    fun color(red: Int, green: Int, blue: Int): Long = Color(red, green, blue).toLong()
    @JvmField val rectangleShape: Shape = RectangleShape

    /** A graphics layer that sets only the rotation (the other arguments are left at their defaults). */
    fun graphicsLayer(modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, rotationZ: Float, shape: Shape?, defaults: Int): Modifier =
        modifier.graphicsLayer(rotationZ = rotationZ)
}

/**
 * The resulting brush paints that single colour over the whole area it fills.
 */
fun SolidBrush(color: Long): Brush = SolidColor(color.toColor())
