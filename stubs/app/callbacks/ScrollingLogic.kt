// Stand-in for Compose foundation's ScrollingLogic (internal there): scrolls and flings a public ScrollableState
// along one orientation.
package app.callbacks

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity

class ScrollingLogic(
    val state: ScrollableState,
    val orientation: Orientation,
    val flingBehavior: FlingBehavior,
) {
    /** The part of [offset] along this orientation. */
    fun axis(offset: Offset): Float = if (orientation == Orientation.Horizontal) offset.x else offset.y

    /** Runs [block], a suspend ScrollScope.() -> Unit, while holding the state at [priority]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun scroll(priority: MutatePriority, block: Function2<Any?, Any?, Any?>) {
        val body = block as suspend ScrollScope.() -> Unit
        state.scroll(priority) { body() }
    }

    /** Flings with the part of [initialVelocity] along this orientation once the scroll gesture stops. */
    suspend fun dispatchFling(initialVelocity: Velocity, isMouseWheel: Boolean) {
        // isMouseWheel is ignored here, and the velocity goes straight to the fling behavior,
        // without the nested-scroll pre- and post-fling that Compose's ScrollingLogic dispatches.
        val velocity = if (orientation == Orientation.Horizontal) initialVelocity.x else initialVelocity.y
        state.scroll {
            with(flingBehavior) { performFling(velocity) }
        }
    }
}
