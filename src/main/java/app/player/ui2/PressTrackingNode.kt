// Own: the state that ActionDispatcher's focus branch reads from a clickable node (the library keeps it private).
package app.player.ui2

import androidx.collection.MutableLongObjectMap
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.CoroutineScope

/**
 * keyPresses holds the presses started by keys, interactionSource is the interaction source, pointerPress the
 * pointer press; initInteractionSource sets up the interaction source on focus gain and nodeScope gives the node's
 * coroutine scope.
 */
abstract class PressTrackingNode {
    /**
     * Created with the node and never replaced, since the field is a val.
     */
    @JvmField
    val keyPresses: MutableLongObjectMap<PressInteraction.Press> = MutableLongObjectMap()

    @JvmField
    var interactionSource: MutableInteractionSource? = null

    @JvmField
    var pointerPress: PressInteraction.Press? = null

    abstract fun initInteractionSource()

    abstract fun nodeScope(): CoroutineScope

    /**
     * cancelPress only builds the block; nothing is emitted until the caller runs it in a
     * coroutine, for example in nodeScope(). interactionSource is read when the block runs, so a
     * null source at that time makes it do nothing. emit may suspend until the cancel is
     * delivered.
     */
    companion object {
        /** A block that emits the cancel of [press] into the node's interaction source. */
        @JvmStatic
        fun cancelPress(node: PressTrackingNode, press: PressInteraction.Press): suspend CoroutineScope.() -> Unit = {
            node.interactionSource?.emit(PressInteraction.Cancel(press))
        }
    }
}
