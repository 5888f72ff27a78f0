/*
 * Builds the suspend block that hides the player controls. When they are showing, it waits
 * CONTROLS_TIMEOUT_MS, sets the visibility state to false and moves focus to the given requester.
 * When the controls are already hidden, it returns at once.
 */
@file:Suppress("FunctionName", "UNUSED_PARAMETER")

package launch

// Own name of the player screen (app.player.ui.PlayerBridge): the effect that hides the controls after a while
// without interaction (it restarts on each interaction).

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** How long the controls stay up after the last interaction. */
const val CONTROLS_TIMEOUT_MS = 5000L

fun LaunchBlock(focus: FocusRequester, controlsVisible: MutableState<Any?>, completion: Any?, kind: Int): suspend CoroutineScope.() -> Unit = {
    if (controlsVisible.value as Boolean) {
        // Cancelling the coroutine during this delay leaves the block before the state changes, so
        // a relaunch on interaction keeps the controls visible and starts the wait over.
        delay(CONTROLS_TIMEOUT_MS)
        controlsVisible.value = false
        // The hidden screen keeps the focus on the play button, so the next key reaches the screen's key handler.
        try {
            focus.requestFocus()
        } catch (e: IllegalStateException) {
            // Not attached.
        }
    }
}
