/*
 * Shows the playback-speed dialog by passing the player, dismiss callback, composer and changed
 * flags straight to PlaybackSpeedDialog.show.
 */
package speeddialog

// Own name of the player screen (app.player.ui.PlayerBridge) for the playback-speed dialog: PlaybackSpeedDialog.show.

import androidx.compose.runtime.Composer
import androidx.media3.exoplayer.ExoPlayer
import app.player.ui2.PlaybackSpeedDialog

object SpeedDialogs {
    fun speedDialog(player: ExoPlayer, onDismiss: () -> Unit, composer: Composer, changed: Int) =
        PlaybackSpeedDialog.show(player, onDismiss, composer, changed)
}
