// Stand-in for accompanist-drawablepainter's DrawablePainter: a Painter over an android Drawable (sizes only; the desktop canvas draws nothing of it).
package com.google.accompanist.drawablepainter

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/**
 * No drawable callback is set here, so the tick and size change only by direct writes; accompanist
 * sets one when the painter is remembered.
 */
class DrawablePainter(val drawable: Drawable) : Painter() {
    /** The invalidate tick: bumped by the drawable's callback so that the painter redraws. */
    @JvmField
    val drawInvalidateTick: MutableState<Int> = mutableStateOf(0)

    /** The drawable's intrinsic size, refreshed by the drawable's callback on invalidation. */
    @JvmField
    val drawableIntrinsicSize: MutableState<Size> = mutableStateOf(
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0)
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat()) else Size.Unspecified
    )

    override val intrinsicSize: Size
        get() = drawableIntrinsicSize.value

    override fun DrawScope.onDraw() {
        // Reading the tick makes an invalidation of the drawable redraw this painter.
        drawInvalidateTick.value
        drawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
    }
}
