/*
 * Wraps an ExoPlayer so it can be detached and reattached while the media, position and play
 * intent survive. savePosition copies position and play state into fields and mediaState.
 * setPlayer later either opens a deferred pendingUrl or reopens mediaState's URL at the saved
 * position. reportPlayback re-applies those values and pushes a PlaybackState to
 * VideoPlayerBridge. Every open is posted one second later on the main looper through OpenUrlTask,
 * and reset clears the saved state and closes the session.
 */
package app.player

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.background.CombiningFlow
import app.player.tracks.PlayerTracks
import app.player.video.TdlibBridgeImpl
import app.player.video.VideoPlayerBridge
import callbacks.DefaultCallback
import functions.Callback
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import kotlinx.coroutines.flow.asStateFlow
import unnamed.PlayableData
import unnamed.PlaybackState
import unnamed.PlayerController
import kotlin.time.Duration.Companion.seconds

/**
 * Holds the ExoPlayer together with its pending URL, delayed open and
 * saved position / play state.
 */
class NativePlayerController : PlayerController {

  /**
   * Current media, or null when nothing is loaded; savePosition, setPlayer, sendPlayableModel and
   * reset rewrite it, and state exposes it read-only through CombiningFlow.
   */
  val mediaState: MutableStateFlow<PlayableData?> = MutableStateFlow(null)
  val state: CombiningFlow = CombiningFlow(mediaState.asStateFlow(), 3)

  /** The Telegram playback session that startPlaybackSession opened; closed with [reset]. */
  var sessionId: Int? by TdlibBridgeImpl::currentFileId
  /**
   * URL waiting for a player; setPlayer opens it and then clears it, and a null player or reset
   * drops it.
   */
  var pendingUrl: String? = null
  var restoring: Boolean = false
  /**
   * Last positive position saved by savePosition, with 0 meaning none; setPlayer prefers it over
   * mediaState's position and reportPlayback seeks to it.
   */
  var lastPositionMs: Long = 0L
  /**
   * Saved play intent, written by savePosition and read by reportPlayback and by the restore path
   * of setPlayer.
   */
  var playWhenReady: Boolean = false
  /** Play flag used when a deferred URL is opened. */
  var autoPlay: Boolean = true
  var player: ExoPlayer? = null
  var listener: PlaybackErrorListener? = null
  var ended: Boolean = false

  /**
   * The old player loses its listener first so it stops reporting errors, and a new player gets a
   * fresh PlaybackErrorListener before anything is opened. A deferred URL wins over restoring
   * mediaState. If the new player already holds items, only position and play state are
   * re-applied.
   */
  @JvmName("attachPlayer")
  fun setPlayer(p: ExoPlayer?) {
    listener?.let { l -> player?.removeListener(l) }
    listener = null
    player = p
    restoring = false
    if (p == null) {
      pendingUrl = null
      return
    }
    val l = PlaybackErrorListener().also { listener = it }
    p.addListener(l)
    // Read into locals so the delayed task gets these values even if the fields change before it
    // runs.
    val deferredUrl = pendingUrl
    val play = autoPlay
    if (!deferredUrl.isNullOrBlank()) {
      pendingUrl = null
      Log.d("OX_NATIVE_PLY", "init applying deferred open urlLen=${deferredUrl.length} play=$play")
      openUrlDelayed(deferredUrl, play, DefaultCallback(9))
    } else {
      val last = mediaState.value
      if (last != null) {
        if (p.mediaItemCount > 0) {
          reportPlayback()
          return
        }
        // Example: lastPositionMs 15000 resumes at 15000; lastPositionMs 0 with last.position
        // 42000 resumes at 42000.
        val resumeMs = (lastPositionMs.takeIf { it > 0L } ?: last.position)
        val restored = last.copy(position = resumeMs)
        mediaState.value = restored
        VideoPlayerBridge.updateAudioTrack(index = last.defaultAudioTrack.toInt(), silent = true)
        VideoPlayerBridge.updateSubtitleTrack(index = last.defaultSubtrack.toInt(), silent = true)
        val url = last.url
        val autoPlay = playWhenReady
        Log.d(
          "OX_NATIVE_PLY",
          "init restoring after recreation resumeMs=$resumeMs play=$autoPlay",
        )
        openUrlDelayed(url, play = autoPlay, DefaultCallback(9))
      }
    }
  }

  /**
   * Returns at once, and OpenUrlTask runs on the main thread 1000 ms later. Each call posts its
   * own task, and no handle to it is kept.
   */
  fun openUrlDelayed(url: String, play: Boolean, callback: Callback) {
    Handler(Looper.getMainLooper()).postDelayed(
      OpenUrlTask(this, url, play, callback),
      1.seconds.inWholeMilliseconds,
    )
  }

  /**
   * Re-applies the saved position and play state, then reports the player state
   * to [VideoPlayerBridge].
   */
  fun reportPlayback() {
    val p = player ?: return
    if (p.mediaItemCount == 0) return

    // Seeks only when the drift is over 500 ms: with 10000 saved, a player at 10200 is left alone,
    // while one at 3000 is moved back to 10000.
    if (lastPositionMs > 0 && kotlin.math.abs(p.currentPosition - lastPositionMs) > 500) {
      p.seekTo(lastPositionMs)
    }
    if (playWhenReady && !p.isPlaying) p.play()

    val hasItems = p.mediaItemCount > 0
    val playbackState = p.playbackState
    VideoPlayerBridge.notifyPlaybackState(
      PlaybackState(
        position = p.currentPosition,
        buffered = p.bufferedPosition,
        duration = p.duration,
        isPlaying = p.isPlaying,
        isBuffering = playbackState == Player.STATE_BUFFERING,
        isEnded = playbackState == Player.STATE_ENDED,
        isEmpty = playbackState == Player.STATE_IDLE && !hasItems,
      ),
    )
  }

  /**
   * A position of 0, or a negative one coerced to 0, keeps the previous saved value, so a player
   * that has not started does not wipe it. playWhenReady also counts a player that wants to play
   * but is still buffering.
   */
  fun savePosition() {
    val p = player ?: return
    val pos = p.currentPosition.coerceAtLeast(0)
    if (pos > 0) {
      lastPositionMs = pos
      mediaState.value =
        mediaState.value?.copy(
          position = pos,
        )
    }
    playWhenReady = p.isPlaying || p.playWhenReady
  }

  /**
   * sessionId delegates to TdlibBridgeImpl.currentFileId, so setting it to null clears that
   * property. The old id is kept in sid and closed only after the local state is cleared. The
   * player, autoPlay, menu and guide state are left untouched.
   */
  fun reset() {
    val sid = sessionId
    sessionId = null
    mediaState.value = null
    lastPositionMs = 0L
    playWhenReady = false
    pendingUrl = null
    ended = false
    sid?.let { TdlibBridgeImpl.closeAfterPlayback(it) }
  }

  /** The player menu's visibility. */
  val menuVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
  var tvGuide: unnamed.TvGuideModel? by androidx.compose.runtime.mutableStateOf(null)
  var currentSubtitleSettings: unnamed.SubtitleSettings? by androidx.compose.runtime.mutableStateOf(null)

  override fun sendPlayableModel(playableData: PlayableData) {
    mediaState.value = playableData
  }

  override fun sendTVGuideModel(guide: unnamed.TvGuideModel) {
    tvGuide = guide
  }

  /**
   * Goes through the same one-second delay as the other opens.
   */
  override fun open(url: String, play: Boolean, callback: Callback) = openUrlDelayed(url, play, callback)

  override fun setLooping(looping: Boolean) {
    player?.repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
  }

  override fun setPlaybackSpeed(speed: Double) {
    player?.setPlaybackSpeed(speed.toFloat())
  }

  override fun play() {
    player?.play()
  }

  override fun pause() {
    player?.pause()
  }

  override fun seekTo(position: Long) {
    player?.seekTo(position)
  }

  override fun stop() {
    player?.stop()
  }

  override fun setSubtitleSettings(settings: unnamed.SubtitleSettings) {
    currentSubtitleSettings = settings
  }

  /**
   * Does nothing without media. The default indices are converted with toInt before they reach the
   * bridge, and then PlayerTracks refreshes against the attached player.
   */
  override fun refreshDefaultTrackSelection() {
    val data = mediaState.value ?: return
    VideoPlayerBridge.updateAudioTrack(data.defaultAudioTrack.toInt(), silent = true)
    VideoPlayerBridge.updateSubtitleTrack(data.defaultSubtrack.toInt(), silent = true)
    player?.let { PlayerTracks.refresh(it) }
  }

  /** Applies the stored audio and subtitle selection once the player offers tracks (on [handler]'s thread). */
  fun restoreLastState(handler: Handler, state: androidx.compose.runtime.MutableState<Any?>, exo: ExoPlayer) {
    handler.post {
      refreshDefaultTrackSelection()
      state.value = mediaState.value
    }
  }

  override fun setVolume(volume: Double) {
    val p = player
    // Clamped to 0..1, so 1.5 becomes 1.0 and -0.2 becomes 0.0. Without a player the value is only
    // logged and is not stored for later.
    val v = volume.toFloat().coerceIn(0f, 1f)
    val msg =
      "phase=audio_set_volume requested=$volume applied=$v exoNull=${p == null}"
    Log.i("OX_AUDIO", msg)
    Log.d("OX_NATIVE_PLY", msg)
    if (p != null) {
      p.volume = v
    }
  }
}
