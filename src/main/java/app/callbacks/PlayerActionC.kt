// Own: the click of an audio-track row; the audio counterpart of SubtitleTrackClick (subtitle rows).
package app.callbacks

import android.os.Handler
import android.os.Looper
import androidx.media3.common.Format
import androidx.media3.exoplayer.ExoPlayer
import app.player.tracks.PlayerTracks
import app.player.ui2.SelectTrackTask
import app.player.video.VideoPlayerBridge
import unnamed.AudioTrack

/** Kind 8: tells the bridge (and Dart) the chosen audio track, then selects its player track now and once more on the next pass. */
class PlayerActionC(
    private val track: AudioTrack,
    private val player: ExoPlayer,
    private val key: Format,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        VideoPlayerBridge.updateAudioTrack(track.index.toInt(), false)
        // The refresh runs at once on the calling thread, before the posted selection.
        PlayerTracks.refresh(player)
        // post always queues, so the selection runs on a later pass of the main thread even when
        // this click already runs there; key is the Format to select.
        Handler(Looper.getMainLooper()).post(SelectTrackTask(player, key, 0))
    }
}
