/*
 * Occupies space in text without drawing anything, reporting a width of zero and a height of zero.
 * When measured, it copies the paint's font metrics into the line's metrics and sets ascent to no
 * higher than minus its height. getHeight throws until getSize has run at least once, because
 * laidOut is only set there.
 */
package app.text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class PlaceholderSpan() : ReplacementSpan() {
    /**
     * Filled in by getSize; reading it before the first measurement throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fontMetrics: Paint.FontMetricsInt
        private set
    private var height: Int = 0
    private var width: Int = 0
    /**
     * Publicly writable, so setting it back to false makes getHeight throw again until the next
     * getSize.
     */
    var laidOut = false

    fun getHeight(): Int {
        if (!laidOut) {
            error("PlaceholderSpan is not laid out yet.")
        }
        return height
    }

    /**
     * Empty on purpose in effect: the span keeps its measured space but paints nothing.
     */
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Set first so the getHeight calls below do not throw.
        laidOut = true
        paint.textSize
        fontMetrics = paint.fontMetricsInt
        // Rejects metrics whose descent is not below ascent; ascent -20 with descent 5 passes,
        // while equal values throw.
        if (fontMetrics.descent <= fontMetrics.ascent) {
            throw IllegalArgumentException("Invalid fontMetrics: line height can not be negative.")
        }

        // Both sizes come out as 0.
        width = ceil(0.0f).toInt()
        height = ceil(0.0f).toInt()

        // fm is null when the caller wants only the width, so the metrics copy is skipped.
        if (fm != null) {
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.leading = fontMetrics.leading
            // With height 0 this only clamps a positive ascent to 0; ascent -20 stays, while
            // ascent 3 becomes 0.
            if (fm.ascent > -getHeight()) {
                fm.ascent = -getHeight()
            }
            // top and bottom are widened so the line box covers the possibly adjusted ascent and
            // descent.
            fm.top = min(fontMetrics.top, fm.ascent)
            fm.bottom = max(fontMetrics.bottom, fm.descent)
        }
        if (!laidOut) {
            error("PlaceholderSpan is not laid out yet.")
        }
        return width
    }
}
