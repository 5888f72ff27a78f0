/*
 * Attaches a key handler as a preview listener, so it sees each key event before focused children
 * do, and returning true consumes the event. The handler arrives untyped and is cast unchecked to
 * (KeyEvent) -> Boolean.
 */
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")

package gestures

// Name that the player screen (app.player.ui.PlayerBridge, compiled form) uses for its key handling.

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent

object Gestures {
    /** Hands each key event to [handler] (a (KeyEvent) -> Boolean) before the focused control sees it. */
    fun detect(modifier: Modifier, handler: Function1<*, *>, composer: Composer, changed: Int): Modifier =
        modifier.onPreviewKeyEvent(handler as (KeyEvent) -> Boolean)
}
