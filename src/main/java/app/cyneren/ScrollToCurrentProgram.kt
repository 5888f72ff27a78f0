package app.cyneren

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import unnamed.GuideChannel
import unnamed.GuideProgram

internal class ScrollToCurrentProgram(
    private val density: Density,
    private val startTime: Long,
    private val hScroll: ScrollState,
    private val listState: LazyListState,
    private val shownProgram: State<GuideProgram?>,
    private val visible: MutableState<Boolean>,
    private val channelsState: MutableState<List<GuideChannel>>
) {
    /**
     * Example: startMs 90 minutes after startTime and spacingPx 4 gives 360 px, clamped to
     * maxValue if that is 300.
     */
    suspend fun run() {
        // Visibility + program checks
        val program = shownProgram.value
        // Returns before the delay, so nothing waits when hidden or without a program.
        if (!visible.value || program == null) return

        // Wait before scrolling
        delay(250L)

        // Convert dp to px
        val spacingPx = with(density) { Dimens.spacing.dp.toPx() }

        // Calculate raw offset
        var rawOffset =
            (((program.startMs - startTime) / 60000.0).toFloat() * spacingPx).toInt()

        // Clamp offset at zero if negative
        if (rawOffset < 0) {
            rawOffset = 0
        }

        // Maximum horizontal scroll value
        val maxOffset = hScroll.maxValue

        // Ensure offsetPx is within [0, maxOffset]
        val offsetPx = rawOffset.coerceIn(0, maxOffset)

        // Find channel index among visible channels
        val channelIndex = channelsState.value
            .indexOfFirst { it.channelId == program.channelId }
        // A program whose channel is not listed scrolls neither axis.
        if (channelIndex < 0) return

        // Scroll horizontally first
        val scrollDelta = offsetPx - hScroll.value
        // The delta is relative to the current value, so the animation ends exactly at offsetPx.
        hScroll.animateScrollBy(
            scrollDelta.toFloat(),
            spring()
        )

        // Then scroll the list to the channel; the sticky header is item 0
        listState.animateScrollToItem(channelIndex + 1)

    }
}
