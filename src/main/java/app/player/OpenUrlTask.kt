// Own logic: the delayed open of NativePlayerController.openUrlDelayed.
package app.player

import androidx.media3.common.MediaItem
import functions.Callback

/**
 * Opens [url] on the controller's player: sets it as the only media item at the saved start position,
 * prepares and applies [play], then replies. With no player yet, the URL is kept for setPlayer.
 */
class OpenUrlTask(
    private val controller: NativePlayerController,
    private val url: String,
    private val play: Boolean,
    private val callback: Callback,
) : Runnable {
    override fun run() {
        val p = controller.player
        // Without a player, the URL and play flag wait on the controller, and the reply below
        // still reports success.
        if (p == null) {
            controller.pendingUrl = url
            controller.autoPlay = play
        } else {
            // Resumes from the last known position, or from 0 when no media state exists yet.
            val start = controller.mediaState.value?.position ?: 0L
            p.setMediaItem(MediaItem.fromUri(url), start)
            p.prepare()
            p.playWhenReady = play
        }
        // Sent in both branches, so success means the request was taken, not that playback
        // started.
        callback(Result.success(Unit))
    }
}
