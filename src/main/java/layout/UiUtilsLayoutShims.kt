/*
 * Supplies layout modifiers with plain arguments and a restart hook for UiUtils' composables.
 * Floats are turned into Dp, and the edge-padding helper reads a defaults bit mask. ClockRestart
 * captures the modifier, changed flags and defaults of a UiUtils.clock call and replays them with
 * bit 0 of changed set each time it is invoked.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package layout

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.common.util.concurrent.*

object BoxAlign {
    // Built once from InlineLayouts.boxScope() when BoxAlign loads; it supplies the receiver that
    // BoxScope's member modifiers, such as align, need.
    @JvmField val INSTANCE: BoxScope = InlineLayouts.boxScope()
}

object HeightModifiers {
    fun matchHeight(modifier: Modifier): Modifier = modifier.fillMaxHeight()
}

/**
 * In paddingEdges, defaults 10 sets the top and bottom bits, so only start and end padding take
 * their arguments.
 */
object Paddings {
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

    /** Padding on the edges whose bit in [defaults] is clear (bit 0 start, 1 top, 2 end, 3 bottom). */
    fun paddingEdges(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(
            start = if (defaults and 1 != 0) 0.dp else Dp(start),
            top = if (defaults and 2 != 0) 0.dp else Dp(top),
            end = if (defaults and 4 != 0) 0.dp else Dp(end),
            bottom = if (defaults and 8 != 0) 0.dp else Dp(bottom),
        )

    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = Dp(horizontal), vertical = Dp(vertical))

    /**
     * ratio is width over height: 1.5 makes an element 300 dp wide and 200 dp tall. Compose
     * requires a ratio greater than zero.
     */
    fun aspectRatio(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)
}

/** Restart of UiUtils.clock. */
class ClockRestart(private val modifier: Modifier?, private val changed: Int, private val defaults: Int) : (Composer, Int) -> Unit {
    /**
     * The force argument is not read; changed or 1 is passed on every call.
     */
    override fun invoke(composer: Composer, force: Int) = UiUtils.clock(modifier, composer, changed or 1, defaults)
}
