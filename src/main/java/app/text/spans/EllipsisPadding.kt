/*
 * Two Layout helpers return the horizontal shift that keeps an ellipsized line inside the layout,
 * one for each edge. The left shift first undoes the negative lineLeft, then adds the width left
 * after the visible text and ellipsis (visibleWidth), halved for centred paragraphs
 * (alignmentDivisor).
 */
package app.text.spans

import android.graphics.Paint
import android.text.Layout
import kotlin.math.max

/**
 * How far an ellipsized line must move right so that its text and ellipsis start inside the
 * layout: 0 unless the line begins left of 0 (as an ellipsized line with a large indent can).
 */
internal fun ellipsizedLeftPadding(layout: Layout, line: Int, paint: Paint): Float {
    val lineLeft = layout.getLineLeft(line)
    if (layout.getEllipsisCount(line) <= 0 || lineLeft >= 0f) return 0f
    val shown = visibleWidth(layout, line, paint, lineLeft)
    // Example: lineLeft -20, width 300 and 250 shown give 20 + 50 = 70, or 20 + 25 = 45 when
    // centred.
    return -lineLeft + max(0f, layout.width - shown) / alignmentDivisor(layout, line)
}

/**
 * How far an ellipsized line must move left (a negative value) so that it ends inside the
 * layout: 0 unless the line ends right of the layout's width.
 */
internal fun ellipsizedRightPadding(layout: Layout, line: Int, paint: Paint): Float {
    val lineRight = layout.getLineRight(line)
    if (layout.getEllipsisCount(line) <= 0 || lineRight <= layout.width) return 0f
    // A line ending at 320 in a 300-wide layout gives -20.
    return layout.width - lineRight
}

// Width from the line's left edge to the ellipsis, plus the ellipsis itself.
private fun visibleWidth(layout: Layout, line: Int, paint: Paint, lineLeft: Float): Float {
    val ellipsisOffset = layout.getLineStart(line) + layout.getEllipsisStart(line)
    return layout.getPrimaryHorizontal(ellipsisOffset) - lineLeft + paint.measureText("\u2026")
}

// A centred line shares the free space on both sides.
private fun alignmentDivisor(layout: Layout, line: Int): Int =
    if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) 2 else 1
