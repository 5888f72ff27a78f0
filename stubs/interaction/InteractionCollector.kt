// Stand-in for the interaction collector of Compose foundation's collectIsPressedAsState (kind 0): it keeps the
// presses in progress and sets the state to whether there is one.
package interaction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class InteractionCollector(
    private val active: MutableList<Any?>,
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        when (kind) {
            0 -> when (value) {
                is PressInteraction.Press -> active.add(value)
                is PressInteraction.Release -> active.remove(value.press)
                is PressInteraction.Cancel -> active.remove(value.press)
            }
            else -> throw IllegalArgumentException("unknown collector kind $kind")
        }
        state.value = active.isNotEmpty()
    }
}
