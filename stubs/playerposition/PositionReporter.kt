// Stand-in for the player's position report under this name: app.player2's ExoPlayer.publishPlaybackState.
package playerposition

import androidx.media3.exoplayer.ExoPlayer
import app.player2.publishPlaybackState

object PositionReporter {
    /** Sends the player's position, buffered position, duration and state to the Dart side. */
    fun report(player: ExoPlayer) = player.publishPlaybackState()
}
