package app.text.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import o0.c_2
import o0.f_2
import o0.g_2

class PaintStyleSpan(val strokeStyle: c_2) : CharacterStyle(), UpdateAppearance {
    /**
     * A null paint is left untouched.
     */
    override fun updateDrawState(paint: TextPaint?) {
        paint?.let { targetPaint ->
            when (strokeStyle) {
                f_2.b -> {
                    // Only the style changes here. Stroke width, miter, join, cap and path effect
                    // keep whatever the paint already had.
                    targetPaint.style = Paint.Style.FILL
                }

                is g_2 -> {
                    targetPaint.style = Paint.Style.STROKE
                    targetPaint.strokeWidth = strokeStyle.b
                    targetPaint.strokeMiter = strokeStyle.c
                    // Codes outside 0..2 fall back to MITER for the join and BUTT for the cap, the
                    // Paint defaults.
                    targetPaint.strokeJoin = when (strokeStyle.e) {
                        0 -> Paint.Join.MITER
                        1 -> Paint.Join.ROUND
                        2 -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    targetPaint.strokeCap = when (strokeStyle.d) {
                        0 -> Paint.Cap.BUTT
                        1 -> Paint.Cap.ROUND
                        2 -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }

                    // Reset any path effect to ensure solid line
                    targetPaint.pathEffect = null
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
