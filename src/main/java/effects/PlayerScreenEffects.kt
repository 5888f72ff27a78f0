/*
 * Holds the function objects the player screen hands to Compose. BoundAction runs one of two
 * actions chosen by kind, reading first and second as whatever that kind needs. RestartTripleScope
 * re-enters PlayerBridge.lifecycleEffectImpl with its captured arguments each time the recompose
 * scope restarts.
 */
@file:Suppress("UNCHECKED_CAST")

package effects

// Names that the player screen (app.player.ui.PlayerBridge, compiled form) uses in this package.

import androidx.compose.runtime.Composer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.media3.exoplayer.ExoPlayer
import app.player.ui.PlayerBridge
import backhandling.BackHandlerState

/**
 * Function0 merged over kinds. 4: the play/pause button (toggles [first], an ExoPlayer, then calls [second], which
 * marks the interaction). 13: the back handler's SideEffect (hands the newest onBack [second] to [first], the
 * handler's state).
 */
class BoundAction(private val first: Any?, private val second: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Any kind other than 4 takes the back-handler branch.
        if (kind == 4) {
            val player = first as ExoPlayer
            // Toggles on the player's current state, so repeated calls alternate between pause and
            // play.
            if (player.isPlaying) player.pause() else player.play()
            (second as () -> Unit).invoke()
        } else {
            (first as BackHandlerState).onBack = second as () -> Unit
        }
    }
}

/** Restart lambda of PlayerBridge.lifecycleEffectImpl. */
class RestartTripleScope(
    private val changed: Int,
    private val kind: Int,
    private val owner: LifecycleOwner?,
    private val state: LifecycleResumePauseEffectScope,
    private val effects: Function1<*, *>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The captured changed flags are passed with bit 0 set, e.g. 6 becomes 7.
        PlayerBridge.lifecycleEffectImpl(owner, state, effects as (Any?) -> Any?, composer, changed or 1)
    }
}
