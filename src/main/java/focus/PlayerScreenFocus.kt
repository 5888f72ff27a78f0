/*
 * Turns Compose's focus modifiers into plain functions that take the modifier first. One reports
 * focus changes to a callback, and the other links a FocusRequester so focus can be requested.
 */
@file:Suppress("UNCHECKED_CAST")

package focus

// Names that the player screen (app.player.ui.PlayerBridge, compiled form) uses for Compose UI's focus API.

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent

object FocusModifiers {
    fun onFocusEvent(modifier: Modifier, onEvent: Function1<*, *>): Modifier =
        modifier.onFocusEvent(onEvent as (FocusState) -> Unit)

    fun focusWith(modifier: Modifier, requester: FocusRequester): Modifier = modifier.focusRequester(requester)
}
