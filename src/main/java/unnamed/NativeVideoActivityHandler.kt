/*
 * Bridges Flutter messages to the native video player activity. With kind 0, a message stores its
 * reply on MainActivity and launches VideoPlayerActivity through the activity's result launcher.
 * When that activity returns, onActivityResult tears down the shared player and then answers the
 * stored reply. Any other kind answers at once whether the device is a television. The launch path
 * and the result path meet only through activity.pendingLaunchReply.
 */
package unnamed

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.app.Activity
import android.content.Intent
import app.zenrenix.MainActivity
import app.zenrenix.VideoPlayerActivity
import io.flutter.plugin.common.BasicMessageChannel
import app.player.video.VideoPlayerBridge
import util.SharedUtils

class NativeVideoActivityHandler(
    val activity: MainActivity,
    // 0 launches the video player, any other value answers the device query
    val kind: Int,
) : BasicMessageChannel.MessageHandler<Any?>, ActivityResultCallback<ActivityResult> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when(kind) {
            0 -> {
                // One wrapper serves both the stored reply and the failure path, so whichever path
                // runs answers the same Flutter reply.
                val callback = ReplyCallback(reply)
                try {
                    // Saved before launching so onActivityResult can answer this message once the player
                    // activity returns.
                    activity.pendingLaunchReply = callback

                    val intent = Intent(activity, VideoPlayerActivity::class.java)

                    // resultLauncher must be registered before a launch message arrives; if it is
                    // null, the !! throws and the catch below answers with that failure.
                    activity.resultLauncher!!.launch(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The launch failed, so no activity result will follow; the caller gets the
                    // failure now.
                    callback.invoke(Result.failure(e))
                }
            }
            else -> {
                val wrapped = try {
                    // On success the reply list holds a single Boolean.
                    listOf(SharedUtils.isTelevision(activity.applicationContext))
                } catch(error: Throwable) {
                    if(error is PlatformException) {
                        // A PlatformException keeps its own code, message and details; any other
                        // throwable is reported by its class name, its text, and its cause with
                        // the stack trace.
                        listOf(error.code, error.message, error.details)
                    } else {
                        listOf(
                            error::class.java.simpleName,
                            error.toString(),
                            "Cause: ${error.cause}, Stacktrace: ${error.stackTraceToString()}"
                        )
                    }
                }
                // Success is a one-item list and an error a three-item list.
                reply.reply(wrapped)
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // Taken and cleared before teardown, so only the first result after a launch gets a reply;
        // a later one finds null and answers nothing.
        val callback = activity.pendingLaunchReply
        activity.pendingLaunchReply = null

        val startResult = if(result.resultCode == Activity.RESULT_OK) {
            // An OK result without a "result" extra reports "Finished"; any other code reports
            // "Cancelled".
            StartResult(result.data?.getStringExtra("result") ?: "Finished")
        } else {
            StartResult("Cancelled")
        }

        // The shared player is stopped, released and cleared, and the track store reset, all
        // before the reply goes out. Dart therefore gets the result only after the old player is
        // gone.
        val bridge = VideoPlayerBridge.trackStore
        bridge.player?.stop()
        bridge.player?.release()
        bridge.player = null
        bridge.reset()
        // Also clears pendingFlow's value, so the next launch starts without anything left from
        // this one.
        VideoPlayerBridge.pendingFlow.value = null

        callback?.invoke(Result.success(startResult))
    }
}
