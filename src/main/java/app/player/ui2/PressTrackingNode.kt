// Own: the state that ActionDispatcher's focus branch reads from a clickable node (the library keeps it private).
package app.player.ui2

import androidx.collection.MutableLongObjectMap
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.CoroutineScope

/**
 * O holds the presses started by keys, D is the interaction source, Q the pointer press; E0 sets up
 * the interaction source on focus gain and l0 gives the node's coroutine scope.
 */
abstract class PressTrackingNode {
    @JvmField
    val O: MutableLongObjectMap<PressInteraction.Press> = MutableLongObjectMap()

    @JvmField
    var D: MutableInteractionSource? = null

    @JvmField
    var Q: PressInteraction.Press? = null

    abstract fun E0()

    abstract fun l0(): CoroutineScope

    companion object {
        /** A block that emits the cancel of [press] into the node's interaction source. */
        @JvmStatic
        fun cancelPress(node: PressTrackingNode, press: PressInteraction.Press): suspend CoroutineScope.() -> Unit = {
            node.D?.emit(PressInteraction.Cancel(press))
        }
    }
}
