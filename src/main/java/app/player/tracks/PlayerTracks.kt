// Own: selecting one of the player's tracks (an entry of audioTracks / subTracks) and re-reading the track lists.
package app.player.tracks

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.ExoPlayer
import app.player.video.VideoPlayerBridge

object PlayerTracks {
    /** Makes the player play [key] itself, overriding the selection for the type of the group that holds it. */
    @JvmStatic
    fun select(player: ExoPlayer, key: Format) {
        for (group in player.currentTracks.groups) {
            // Matches by identity, so key must be a Format taken from the current tracks; the
            // first group that holds it wins, and with no match nothing changes.
            val index = (0 until group.length()).firstOrNull { group.getTrackFormat(it) === key } ?: continue
            // Re-enables that track type and replaces only its override, leaving the overrides of
            // other types as they were.
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(group.type, false)
                .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, index))
                .build()
            return
        }
    }

    /**
     * Publishes the player's current track lists, as the player listener does on a tracks change, and applies the
     * bridge's current audio and subtitle selection to the player: subtitle -1 ("Off") turns the text tracks off.
     */
    @JvmStatic
    fun refresh(player: ExoPlayer) {
        // The lists are published before any selection, so observers see them even when no index
        // matches.
        VideoPlayerBridge.subtitleTracksFlow.value = player.subTracks
        VideoPlayerBridge.audioTracksFlow.value = player.audioTracks
        // An out-of-range audio index selects nothing and keeps the player's own choice.
        player.audioTracks.getOrNull(VideoPlayerBridge.audioTrackFlow.value)?.let { select(player, it) }
        val subtitle = VideoPlayerBridge.subtitleTrackFlow.value
        // -1 disables every text track; any other index re-enables text through select when that
        // index exists, and a missing index leaves the current state.
        if (subtitle == -1) {
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build()
        } else {
            player.subTracks.getOrNull(subtitle)?.let { select(player, it) }
        }
    }
}
