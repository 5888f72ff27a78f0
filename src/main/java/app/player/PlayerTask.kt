/*
 * Looks up the subtitle format at the data's default-subtrack index and hands it to
 * PlayerTracks.select.
 */
package app.player

import androidx.media3.exoplayer.ExoPlayer
import app.player.tracks.PlayerTracks
import app.player.tracks.subTracks
import unnamed.PlayableData

/** Applies the model's subtitle choice to the player on the main thread (the subtitle-track sync). */
class PlayerTask(private val player: ExoPlayer, private val data: PlayableData, private val kind: Int) : Runnable {
    override fun run() {
        // A negative or out-of-range index gives null here, leaving the current selection
        // untouched.
        val format = player.subTracks.getOrNull(data.defaultSubtrack.toInt()) ?: return
        PlayerTracks.select(player, format)
    }
}
