// Stand-in for Compose foundation's scroll dispatch helper: only the members this project calls.
package scrolling

import androidx.compose.foundation.gestures.ScrollableState

object ScrollOps {
    /** Scrolls target by delta pixels at once and returns the part it consumed. */
    fun dispatch(target: ScrollableState, delta: Float): Float = target.dispatchRawDelta(delta)
}
