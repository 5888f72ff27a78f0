@file:Suppress("FunctionName", "UNUSED_PARAMETER")

package toggles

// Own name of the player screen (app.player.ui.PlayerBridge): opening and dismissing its dialogs flip a Boolean state.

import androidx.compose.runtime.MutableState

/** Flips [state] (a Boolean); [kind] only tells the call sites apart. */
fun StateToggle(state: MutableState<Any?>, kind: Int): () -> Unit = {
    state.value = !(state.value as Boolean)
}
