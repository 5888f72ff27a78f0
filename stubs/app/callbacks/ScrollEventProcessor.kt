// Stand-in for Compose foundation's MouseWheelScrollingLogic: queued wheel events applied to a ScrollingLogic.
package app.callbacks

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlin.math.abs

class ScrollEventProcessor(val scrollState: ScrollingLogic, val density: Density) {
    /** The wheel events not yet handled. */
    val events = Channel<ScrollEvent>(Channel.UNLIMITED)

    /** The job handling events, or null when none runs. */
    var job: Job? = null

    companion object {
        /**
         * Scrolls by the event's delta along the logic's orientation: at once when the event asks for it or the
         * delta is shorter than [minDistance] or longer than [maxDistance] pixels, animated otherwise.
         */
        suspend fun processEvent(
            processor: ScrollEventProcessor,
            logic: ScrollingLogic,
            event: ScrollEvent,
            minDistance: Float,
            maxDistance: Float,
        ) {
            val delta = logic.axis(event.delta)
            // Each event is applied on its own here, whereas Compose's mouse-wheel logic also
            // folds in the wheel events still queued before it scrolls.
            if (event.shouldApplyImmediately || abs(delta) < minDistance || abs(delta) > maxDistance) {
                logic.state.scrollBy(delta)
            } else {
                logic.state.animateScrollBy(delta)
            }
        }
    }
}
