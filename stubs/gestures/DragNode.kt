// Stand-in for a Compose foundation drag node: the drag deltas it receives, as a flow, and its handler of each delta.
package gestures

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class DragNode(private val onDrag: (Float) -> Unit) {
    /** The deltas sent to the node, in order. */
    val events = DragEvents()

    fun onDelta(delta: Float) = onDrag(delta)
}

class DragEvents {
    val channel = Channel<Float>(Channel.UNLIMITED)

    val flow: Flow<Any?> = channel.receiveAsFlow()
}
