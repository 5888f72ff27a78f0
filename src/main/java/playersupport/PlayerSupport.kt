/*
 * Provides player-screen helpers that run through composeCall with the caller's composer: hiding
 * the system bars together with the controls, building skip durations, and showing the audio-track
 * dialog.
 */
package playersupport

// Own names of the player screen (app.player.ui.PlayerBridge, compiled form): the system bars while the controls are
// hidden, skip durations, and the audio-track dialog (app.player.ui2.audioTrackDialog).

import android.view.WindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView
import androidx.media3.exoplayer.ExoPlayer
import app.player.ui2.audioTrackDialog
import com.google.common.util.concurrent.composeCall
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object PlayerSupport {
    /** Hides the system bars while [hidden] (the controls are hidden) and shows them again otherwise. */
    fun systemBarsEffect(changed: Int, composer: Composer, hidden: Boolean) = composeCall(composer) {
        val view = LocalView.current
        // Keyed on view and hidden. A change disposes the old effect, which shows the bars, and
        // then the new effect hides them again if needed. Leaving the composition also shows them.
        DisposableEffect(view, hidden) {
            val controller = view.windowInsetsController
            if (hidden) controller?.hide(WindowInsets.Type.systemBars()) else controller?.show(WindowInsets.Type.systemBars())
            onDispose { controller?.show(WindowInsets.Type.systemBars()) }
        }
    }

    /**
     * For example, durationOf(10, DurationUnit.SECONDS) gives ten seconds.
     */
    fun durationOf(value: Int, unit: DurationUnit): Duration = value.toDuration(unit)

    fun audioTrackDialog(player: ExoPlayer, onDismiss: () -> Unit, composer: Composer, changed: Int) =
        composeCall(composer) { audioTrackDialog(player, onDismiss) }
}
