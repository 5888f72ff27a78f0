/*
 * Mirrors ExoPlayer events into VideoPlayerBridge. After each event batch and each playback-state
 * change it publishes a PlaybackState; it also forwards errors, toggles keep-screen-on with
 * playback, and pushes the audio and subtitle track lists into the bridge's flows. Track changes
 * also trigger the track store's restore, using the handler and state shared from PlayerContent.
 */
package app.player2

import android.app.Activity
import android.os.Handler
import android.util.Log
import android.view.WindowManager
import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import app.player.tracks.audioTracks
import app.player.tracks.subTracks
import app.player.video.VideoPlayerBridge
import unnamed.PlaybackState

class PlayerListener(
    val state: MutableState<Any?>,
    val activity: Activity?,
    val handler: Handler,
    val player: ExoPlayer
) : Player.Listener {
    /**
     * Republishes after every batch of events, so position and buffer stay current even when the
     * playback state itself does not change.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        this.player.publishPlaybackState()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Keep the screen on while playback runs, so the device doesn't sleep mid-stream.
        activity?.window?.apply {
            if (isPlaying) addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            else clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        super.onIsPlayingChanged(isPlaying)
    }

    /**
     * Uses the new state passed in rather than reading it back from the player; the
     * idle-with-no-items rule matches publishPlaybackState.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        val exo: Player = player
        val hasItems = exo.mediaItemCount > 0
        VideoPlayerBridge.notifyPlaybackState(
            PlaybackState(
                exo.currentPosition,
                exo.bufferedPosition,
                exo.duration,
                exo.isPlaying,
                playbackState == Player.STATE_BUFFERING,
                playbackState == Player.STATE_ENDED,
                playbackState == Player.STATE_IDLE && !hasItems
            )
        )
    }

    /**
     * The error is logged before it is forwarded to the bridge.
     */
    override fun onPlayerError(error: PlaybackException) {
        Log.e("OX_NATIVE_PLY", "onPlayerError code=${error.errorCode} name=${error.errorCodeName} msg=${error.message} cause=${error.cause?.message}", error)
        VideoPlayerBridge.reportPlaybackError(error)
        super.onPlayerError(error)
    }

    /**
     * Publishes the player's audio and subtitle track lists and applies the stored
     * track selection: once on the first change, and again whenever a list that was
     * empty gets entries.
     */
    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
        val exo = player
        val subs = exo.subTracks
        val audios = exo.audioTracks
        Log.i("OX_AUDIO", "phase=audio_tracks_changed exoAudio=${audios.size} exoSub=${subs.size} exoVolume=${exo.volume} playing=${exo.isPlaying} audioCodecs=${audios.joinToString { it.codecs }}")
        // With both lists empty, the flows keep their previous lists and no restore runs.
        if (subs.isEmpty() && audios.isEmpty()) return
        val audioTracksFlow = VideoPlayerBridge.audioTracksFlow
        // Emptiness is captured before the flows are overwritten; reading it afterwards would
        // never see the change from empty to filled.
        val audioWasEmpty = audioTracksFlow.value.isEmpty()
        val subtitleTracksFlow = VideoPlayerBridge.subtitleTracksFlow
        val subWasEmpty = subtitleTracksFlow.value.isEmpty()
        subtitleTracksFlow.value = subs
        audioTracksFlow.value = audios
        val trackStore = VideoPlayerBridge.trackStore
        val restore = { trackStore.restoreLastState(handler, state, exo) }
        // The restoring flag lives on the shared track store and is not reset here.
        if (!trackStore.restoring) {
            trackStore.restoring = true
            restore()
            return
        }
        // Example: a first call with 2 audio and 0 subtitle tracks restores; a later call with 3
        // subtitles restores again; going from 2 to 3 audio tracks does not.
        if ((subWasEmpty && subs.isNotEmpty()) || (audioWasEmpty && audios.isNotEmpty())) restore()
    }

}
