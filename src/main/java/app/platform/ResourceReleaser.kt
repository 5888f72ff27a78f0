/*
 * Undoes one registration when a Compose disposable effect ends, with kind selecting what to undo
 * and first and second holding the registrar and the registered item. Most kinds remove a
 * listener, observer, handler or child, either from a collection or from the application context.
 * Kind 4 tears down an ExoPlayer session shared through VideoPlayerBridge, and kind 5 puts back a
 * saved screen orientation.
 */
package app.platform

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import app.player.video.VideoPlayerBridge
import app.channel.ChannelReplyHandler
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import androidx.compose.runtime.DisposableEffectResult
import android.content.ComponentCallbacks
import androidx.lifecycle.LifecycleObserver
import unnamed.SharedHelpers
import unnamed.VideoPlayerControlsChannel

class ResourceReleaser : DisposableEffectResult {
    val kind: Int
    val first: Any?
    val second: Any?

    constructor(activity: Activity?, player: ExoPlayer) {
        // The player constructor always selects the teardown branch; every other kind comes from
        // the general constructor.
        kind = 4
        first = activity
        second = player
    }

    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun dispose() {
        when (kind) {
            0 -> {
                (first as Context).applicationContext
                    .unregisterComponentCallbacks(second as ComponentCallbacks)
            }
            1 -> {
                (first as Context).applicationContext
                    .unregisterComponentCallbacks(second as ComponentCallbacks)
            }
            2 -> {
                (first as ResourceOwner).observers.remove(second)
            }
            3 -> {
                (first as LifecycleOwner).lifecycle.removeObserver(second as LifecycleObserver)
            }
            // Whether the activity is finishing decides how much state survives. A finishing
            // activity loses the whole session; otherwise only the position is saved and the rest
            // of the session is kept.
            4 -> {
                val player = second as ExoPlayer
                val activity = first as Activity?
                if (activity != null && activity.isFinishing) {
                    // Activity finishing — notify dart, clear the whole
                    // session, remove listener and release the player.
                    val callback = VideoPlayerBridge.controlsListener
                    if (callback != null) {
                        val suffix = callback.messageChannelSuffix
                        // The suffix is appended with a dot only when it is non-empty, so suffix
                        // "2" yields the base name plus ".2", and an empty suffix leaves the base
                        // name unchanged.
                        val channelName =
                            SharedHelpers.concatTwo(
                                "dev.flutter.pigeon.nl_example_fladder.video.VideoPlayerControlsCallback.onStop",
                                if (suffix.length > 0) ".".plus(suffix) else "",
                            )
                        val messenger: BinaryMessenger = callback.binaryMessenger
                        val codec: MessageCodec<Any?> = VideoPlayerControlsChannel.codec.value as MessageCodec<Any?>
                        BasicMessageChannel(messenger, channelName, codec)
                            .send(null, ChannelReplyHandler(channelName, 2))
                    }
                    val controller = VideoPlayerBridge.trackStore
                    // The shared controller is cleared only if it still holds this player, so
                    // disposing an old effect does not detach a newer player.
                    if (controller.player === player) {
                        controller.listener?.let { player.removeListener(it) }
                        controller.listener = null
                        controller.player = null
                        controller.playWhenReady = false
                        controller.reset()
                        // Clearing the flow tells anything collecting it that no playback state
                        // exists.
                        VideoPlayerBridge.playbackStateFlow.value = null
                    }
                } else {
                    // Activity not finishing — save position, only
                    // remove listener.
                    val controller = VideoPlayerBridge.trackStore
                    // The position is saved before the controller's player is cleared, and whether
                    // or not that player is ours.
                    controller.savePosition()
                    // Same identity check as the finishing branch, but without reset, so the rest
                    // of the session state is kept.
                    if (controller.player === player) {
                        controller.listener?.let { player.removeListener(it) }
                        controller.listener = null
                        controller.player = null
                        controller.playWhenReady = false
                    }
                }
                // Runs in both branches, after the listener has been detached from player.
                player.release()
            }
            // A null saved orientation leaves the activity's current orientation as it is.
            5 -> {
                (first as Int?)?.let { (second as Activity).requestedOrientation = it }
            }
            6 -> {
                val choice = first as DispatcherChoice
                val registration = second as RegistrationPair
                // Exactly one handle is undone: the preferred one if a preferred dispatcher was
                // chosen, otherwise the fallback callback. Having neither throws
                // IllegalStateException.
                if (choice.preferred != null) {
                    registration.preferredHandle.unregister()
                } else {
                    if (choice.fallback == null) {
                        throw IllegalStateException("Unreachable")
                    }
                    registration.fallbackCallback.remove()
                }
            }
            7 -> {
                (first as OwnerHolder).entries.remove(second as OwnerEntry)
            }
            8 -> {
                (first as RecomposerHolder).children.remove(second as RecomposerHolder)
            }
            9 -> {
                val holder = first as RecomposerHolder
                // The value is read at disposal time, so the handler removed is whichever one the
                // ref holds now; a null value removes nothing.
                val value = (second as HolderRef).state.value as HolderValue?
                if (value != null) holder.handlers.remove(value.handler)
            }
            else -> {
                (first as RecomposerHolder).handlers.remove(second as EntryHandler)
            }
        }
    }
}
