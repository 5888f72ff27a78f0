// Stand-in for Compose foundation's DragGestureNode as far as its drag start, stop and cancel steps go (private
// in the library): each step emits the matching DragInteraction on the node's interaction source.
package app.callbacks

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource

open class DragHandlerNode(var interactionSource: MutableInteractionSource?) {
    /** The drag in progress, if any. */
    var dragInteraction: DragInteraction.Start? = null

    companion object {
        /** A new drag starts; a drag still in progress is cancelled first. */
        @JvmStatic
        suspend fun handleStart(node: DragHandlerNode, event: DragStarted?) {
            node.dragInteraction?.let { node.interactionSource?.emit(DragInteraction.Cancel(it)) }
            val interaction = DragInteraction.Start()
            node.interactionSource?.emit(interaction)
            // The library's node then calls onDragStarted with the start point; here event is
            // ignored.
            node.dragInteraction = interaction
        }

        /** The drag in progress ends normally. */
        @JvmStatic
        suspend fun handleStop(node: DragHandlerNode, event: DragStopped?) {
            node.dragInteraction?.let { node.interactionSource?.emit(DragInteraction.Stop(it)) }
            // The library's node then calls onDragStopped; here event is ignored.
            node.dragInteraction = null
        }

        /** The drag in progress is cancelled. */
        @JvmStatic
        suspend fun handleCancel(node: DragHandlerNode) {
            node.dragInteraction?.let { node.interactionSource?.emit(DragInteraction.Cancel(it)) }
            node.dragInteraction = null
        }
    }
}
