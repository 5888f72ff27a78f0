/*
 * Reserves no leading margin but, while drawing, shifts the canvas right when the span's line is
 * the layout's last line and that line is ellipsized. The shift is the sum of
 * ellipsizedLeftPadding and ellipsizedRightPadding for that line, and the translation is not
 * restored here, so later drawing on this canvas is shifted too.
 */
package app.text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class EllipsisMarginSpan : LeadingMarginSpan {
    /**
     * Zero width for every line, so the span never changes how the text is measured or wrapped;
     * its only effect is the draw-time shift.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (layout == null || paint == null) {
            return
        }
        // start is the first offset of the line being drawn, so this finds that line's index.
        val lineForOffset = layout.getLineForOffset(start)
        if (lineForOffset == layout.lineCount - 1) {
            val ellipsisCount = layout.getEllipsisCount(lineForOffset)
            // A positive count means characters on this line were replaced by an ellipsis.
            if (ellipsisCount > 0) {
                // Shifts the ellipsized last line by the padding on both of its sides
                val padding =
                    ellipsizedLeftPadding(layout, lineForOffset, paint) + ellipsizedRightPadding(
                        layout,
                        lineForOffset,
                        paint
                    )
                // Zero total padding leaves the canvas untouched.
                if (padding == 0.0f) {
                    return
                }
                // For example, a left padding of 4 and a right padding of 6 move everything after
                // this call 10 pixels to the right.
                canvas!!.translate(padding, 0.0f)
            }
        }
    }
}
