// Own: selecting one of the player's tracks (an entry of audioTracks / subTracks) and re-reading the track lists.
package app.player.tracks

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.exoplayer.ExoPlayer
import app.player.video.VideoPlayerBridge

object PlayerTracks {
    /** Makes the player prefer [key]'s language for the type of the group that holds it. */
    @JvmStatic
    fun select(player: ExoPlayer, key: Format) {
        val group = player.currentTracks.groups.firstOrNull { g -> (0 until g.length()).any { g.getTrackFormat(it) === key } } ?: return
        val builder = player.trackSelectionParameters.buildUpon()
        if (group.type == C.TRACK_TYPE_TEXT) builder.setPreferredTextLanguage(key.language) else builder.setPreferredAudioLanguage(key.language)
        player.trackSelectionParameters = builder.build()
    }

    /** Publishes the player's current track lists, as the player listener does on a tracks change. */
    @JvmStatic
    fun refresh(player: ExoPlayer) {
        VideoPlayerBridge.subtitleTracksFlow.value = player.subTracks
        VideoPlayerBridge.audioTracksFlow.value = player.audioTracks
    }
}
