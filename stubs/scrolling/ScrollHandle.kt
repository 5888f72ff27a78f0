// Stand-in for a Compose foundation scrollable's state holder: only the members this project calls.
package scrolling

import androidx.compose.foundation.gestures.ScrollableState

class ScrollHandle(val state: ScrollTarget)

/** The scrollable state that deltas go to, and whether the scroll direction is reversed. */
class ScrollTarget(val target: ScrollableState, val reverseDirection: Boolean) {
    fun toScrollDelta(delta: Float): Float = if (reverseDirection) -delta else delta
}
