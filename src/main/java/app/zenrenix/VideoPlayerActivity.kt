/*
 * Hosts the video player in a Compose view and links its lifecycle to the shared
 * VideoPlayerBridge. onCreate registers the activity with the bridge, then either reuses or
 * installs the content from PlayerContentHolder. onDestroy clears that registration only while it
 * still points here. Leaving the app during playback turns on picture-in-picture with a clamped
 * aspect ratio. The inPictureInPictureMode flag is shared by onUserLeaveHint,
 * onPictureInPictureModeChanged, onPause and onResume. With it, a pause in picture-in-picture
 * keeps the player running, while a normal pause saves the position and pauses.
 */
package app.zenrenix

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.compose.ui.platform.ComposeView
import androidx.activity.ComponentActivity
import androidx.activity.EdgeToEdge
import androidx.activity.compose.ComponentActivityKt
import androidx.savedstate.ViewTreeSavedStateRegistryOwner
import app.player.video.VideoPlayerBridge
import ui.PlayerContentHolder

class VideoPlayerActivity : ComponentActivity() {
    /**
     * True from a successful enter request until the next resume or mode change; onPause reads it
     * to skip saving and pausing.
     */
    @JvmField
    var inPictureInPictureMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdge.enable(this)
        super.onCreate(savedInstanceState)
        VideoPlayerBridge.playerActivity = this

        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
        )
        window.setFormat(android.graphics.PixelFormat.TRANSLUCENT)

        // Reuse the ComposeView already set as content; otherwise install a new one and
        // attach the view-tree owners that are still missing.
        val content = PlayerContentHolder.content
        // Only the new-view branch uses these params; a reused host keeps its own.
        val layoutParams = ComponentActivityKt.DefaultActivityContentLayoutParams
        // getChildAt(0) is null when the content frame is empty, and the safe cast turns a
        // non-Compose child into null too, so both cases take the install branch.
        val existingHost =
            window.decorView
                .findViewById<ViewGroup>(android.R.id.content)
                .getChildAt(0) as? ComposeView
        if (existingHost != null) {
            // A null parent context makes the view compose as its own root instead of under
            // another composition.
            existingHost.setParentCompositionContext(null)
            existingHost.setContent(content)
        } else {
            val composeView = ComposeView(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)
            val decorView = window.decorView
            // Each owner is set only when absent, so owners already on the decor view are kept;
            // the ComposeView looks them up through the view tree when it is attached.
            if (ViewTreeLifecycleOwner.get(decorView) == null) {
                ViewTreeLifecycleOwner.set(decorView, this)
            }
            if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
                ViewTreeViewModelStoreOwner.set(decorView, this)
            }
            if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
                ViewTreeSavedStateRegistryOwner.set(decorView, this)
            }
            setContentView(composeView, layoutParams)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops an older instance being destroyed late from clearing a newer
        // activity's registration.
        if (VideoPlayerBridge.playerActivity == this) {
            VideoPlayerBridge.playerActivity = null
        }
    }

    override fun onPause() {
        // In picture-in-picture the video stays visible, so the position is not saved and the
        // player keeps playing.
        if (inPictureInPictureMode) {
            super.onPause()
            return
        }
        // The position is saved before super.onPause, and the player is only paused after it.
        VideoPlayerBridge.trackStore.savePosition()
        super.onPause()
        VideoPlayerBridge.trackStore.player?.pause()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        inPictureInPictureMode = isInPictureInPictureMode
    }

    override fun onResume() {
        super.onResume()
        inPictureInPictureMode = false
        VideoPlayerBridge.trackStore.reportPlayback()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // PictureInPictureParams needs API 26, so older devices never enter picture-in-picture
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val player = VideoPlayerBridge.trackStore.player
            // An empty playlist, or a player that is neither playing nor set to play, leaves the
            // activity to go to the background normally.
            if (player != null &&
                    player.mediaItemCount != 0 &&
                    (player.isPlaying || player.playWhenReady)
            ) {
                val videoSize = player.videoSize
                // Each axis falls back on its own: 0x0 gives 16:9, while width 0 and height 1080
                // gives 16/1080, which is then clamped to 100:239.
                val widthRatio = videoSize.width.takeIf { it > 0 } ?: 16
                val heightRatio = videoSize.height.takeIf { it > 0 } ?: 9
                // PiP limits the aspect ratio to [1/2.39, 2.39].
                val sourceRatio = widthRatio.toFloat() / heightRatio
                // Example: 3840x1600 gives 2.4, above 2.39, so 239:100 is used; 1080x1920 gives
                // 0.5625, inside the range, so 1080:1920 is kept.
                val ratio =
                    when {
                        sourceRatio > 2.39f -> Rational(239, 100)
                        sourceRatio < 1f / 2.39f -> Rational(100, 239)
                        else -> Rational(widthRatio, heightRatio)
                    }
                val params = PictureInPictureParams.Builder().setAspectRatio(ratio).build()
                try {
                    // Set here, as onPause can come before onPictureInPictureModeChanged.
                    inPictureInPictureMode = enterPictureInPictureMode(params)
                } catch (_: IllegalStateException) {
                    // Picture-in-picture could not be entered; stay in the normal window.
                }
            }
        }
    }
}
