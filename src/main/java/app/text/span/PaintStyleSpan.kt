/*
 * A character span that applies a Compose DrawStyle to the TextPaint used to draw its text. Fill
 * switches the paint to fill style. Stroke copies width, miter, join and cap onto the paint and
 * clears any path effect. Unknown joins fall back to MITER and unknown caps to BUTT. Implementing
 * UpdateAppearance marks the span as changing only how text is drawn.
 */
package app.text.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class PaintStyleSpan(val strokeStyle: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // A null paint is left alone and nothing is applied.
        paint?.let { targetPaint ->
            when (strokeStyle) {
                Fill -> {
                    targetPaint.style = Paint.Style.FILL
                }

                is Stroke -> {
                    targetPaint.style = Paint.Style.STROKE
                    targetPaint.strokeWidth = strokeStyle.width
                    targetPaint.strokeMiter = strokeStyle.miter
                    // For example, StrokeJoin.Round becomes Paint.Join.ROUND; any value outside
                    // the three listed falls back to MITER.
                    targetPaint.strokeJoin = when (strokeStyle.join) {
                        StrokeJoin.Miter -> Paint.Join.MITER
                        StrokeJoin.Round -> Paint.Join.ROUND
                        StrokeJoin.Bevel -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    targetPaint.strokeCap = when (strokeStyle.cap) {
                        StrokeCap.Butt -> Paint.Cap.BUTT
                        StrokeCap.Round -> Paint.Cap.ROUND
                        StrokeCap.Square -> Paint.Cap.SQUARE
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
