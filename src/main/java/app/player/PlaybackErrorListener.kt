/*
 * Logs every player error with its code, name, message and cause, then forwards the exception to
 * VideoPlayerBridge.
 */
package app.player

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.player.video.VideoPlayerBridge

/** Player listener: logs player errors and reports them to [VideoPlayerBridge]. */
class PlaybackErrorListener : Player.Listener {
  /**
   * The full exception is passed to Log.e, so the stack trace is logged as well.
   */
  override fun onPlayerError(error: PlaybackException) {
    Log.e(
      "OX_NATIVE_PLY",
      "onPlayerError code=${error.errorCode} name=${error.errorCodeName} " +
        "msg=${error.message} cause=${error.cause?.message}",
      error,
    )
    VideoPlayerBridge.reportPlaybackError(error)
  }
}
