// Stand-ins for Compose foundation drag/scroll internals (SwitchLambda kinds 1 to 3): only the members this project calls.
package app.callbacks

import androidx.compose.foundation.gestures.Orientation

class ScrollableNode(var orientation: Orientation)

class DraggableNode(var orientation: Orientation)

/** A drag step: the packed offset moved and whether the direction is reversed. */
class DragDelta(val offset: Long, val reverse: Boolean)

/** Takes a packed offset from a source (1 is user input) and returns the part consumed. */
fun interface DeltaDispatcher {
    fun dispatch(source: Int, delta: Long): Long
}

/** The scroll amount gathered since the last frame. */
class FrameAccumulator {
    var pending: Float = 0.0f
}
