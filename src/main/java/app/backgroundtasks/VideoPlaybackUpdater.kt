// The coroutine base classes used here are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.backgroundtasks

import kotlin.jvm.internal.Ref
import android.os.Handler
import android.os.Looper

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

import unnamed.VideoPlayerControlsChannel
import app.channel.ChannelReplyHandler
import app.player.PlayerTask
import app.callbacks.SwitchLambda
import app.callbacks.TaskCoroutine
import io.flutter.plugin.common.MessageCodec
import app.player.video.VideoPlayerBridge

import io.flutter.plugin.common.BasicMessageChannel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import unnamed.GuideChannel
import unnamed.PlayableData
import unnamed.SharedHelpers
import unnamed.SubtitleTrack

/**
 * Runs one of three bodies chosen by label: 0 launches a TaskCoroutine in the receiving scope, 1
 * rebuilds the subtitle track list of the current PlayableData, and any other label asks the
 * Flutter side for a channel's programs. Each body runs to its end in a single call without
 * suspending.
 */
internal class VideoPlaybackUpdater private constructor(
    label: Int,
    first : Any?, second: Any?, third: Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(
    2, completion
), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    val label: Int = label
    /**
     * first is a var because create for label 0 replaces it with the receiving scope.
     */
    var first : Any? = null
    val second : Any? = second
    val third: Any? = third

    /**
     * Used for labels 1 and 2. For 1, first and second hold lists and third the ExoPlayer; for 2,
     * first is the GuideChannel, second the flag holder and third the state handed to
     * SwitchLambda.
     */
    constructor(
        first: Any?,
        second: MutableState<*>,
        third: Any?,
        completion: Continuation<Any?>?,
        label: Int
    ) : this(label, first, second, third, completion)

    /**
     * Label 0 starts with first null; create fills it with the scope before the body runs.
     */
    constructor(
        second: Ref.ObjectRef<Any?>,
        third: String,
        completion: Continuation<Any?>?
    ) : this(0, null, second, third, completion)

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (label) {
            // The new instance stores value, which invoke passes as the receiving CoroutineScope,
            // in first, where the label 0 body reads it to launch the task.
            0 -> {
                val updater = VideoPlaybackUpdater(
                    second as Ref.ObjectRef<Any?>,
                    third as String,
                    completion as Continuation<Any?>
                )
                updater.first = value
                updater
            }
            // Labels 1 and above are recast and rebuilt; any label above 1 becomes 2.
            1 -> VideoPlaybackUpdater(
                first as MutableState<*>,
                second as MutableState<*>,
                third as ExoPlayer,
                completion as Continuation<Any?>,
                1
            )
            else -> VideoPlaybackUpdater(
                first as GuideChannel,
                second as MutableState<*>,
                third as MutableState<*>,
                completion as Continuation<Any?>,
                2
            )
        }
    }

    /**
     * Each call rebuilds the instance through create and runs the body immediately. Only label 0
     * returns the body's result, the launched Job, while the others return Unit.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return when (label) {
            0 -> (create(p1, p2) as VideoPlaybackUpdater).invokeSuspend(Result.success(Unit))
            1 -> {
                (create(p1, p2) as VideoPlaybackUpdater).invokeSuspend(Result.success(Unit))
                Unit
            }
            else -> {
                (create(p1, p2) as VideoPlaybackUpdater).invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(
        result: Result<Any?>
    ): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                // The launched job is returned rather than joined, so this body does not wait for
                // TaskCoroutine to finish.
                return (first as CoroutineScope).launch(
                    block = TaskCoroutine(
                        this.second as Ref.ObjectRef<Any?>,
                        third as String,
                        null,
                        14
                    ) as suspend CoroutineScope.() -> Unit
                )
            }

            1 -> {
                result.getOrThrow()
                // This runs only when the first list is not empty and PlayerUiUtils.noSubtitleRows is false for the list
                // in second.
                if (!((first as MutableState<*>).value as List<*>).isEmpty() &&
                    !com.google.common.util.concurrent.PlayerUiUtils.noSubtitleRows((second as MutableState<*>).value as List<*>)
                ) {
                    // Nothing happens when no PlayableData is stored yet.
                    val mediaState = VideoPlayerBridge.trackStore.mediaState
                    val playableData = mediaState.value as PlayableData?
                    if (playableData != null) {
                        val subtitleTracks = com.google.common.util.concurrent.PlayerUiUtils.subtitleTracks(
                            (first as MutableState<*>).value as List<*>
                        )
                        // The state is only rewritten when the derived list is non-empty and
                        // differs from the stored list, so an unchanged list neither resets the
                        // selection nor reposts to the player.
                        if (subtitleTracks.isNotEmpty() && playableData.subtitleTracks != subtitleTracks) {
                            var savedTrackId = playableData.defaultSubtrack
                            val selectedSubtitle = VideoPlayerBridge.subtitleTrackFlow.value
                            // When subtitles are off (-1), the selection stays -1.
                            if (selectedSubtitle != -1) {
                                // The saved id is kept when a new track has that index. Otherwise
                                // a positive saved id falls back to 1 if there are at least two
                                // tracks, else to -1. Example: saved 3 with tracks indexed 0, 1, 2
                                // gives 1, while saved 3 with a single track gives -1.
                                savedTrackId =
                                    if (subtitleTracks.isNotEmpty() && subtitleTracks.any {
                                            (it as SubtitleTrack).index == savedTrackId
                                        }
                                    ) {
                                        savedTrackId
                                    } else {
                                        if (savedTrackId > 0L && subtitleTracks.size > 1) {
                                            1L
                                        } else {
                                            -1L
                                        }
                                    }
                            } else {
                                savedTrackId = -1L
                            }
                            // The copy carries the chosen id and the new track list; the other
                            // arguments are passed as they stand.
                            val updated = PlayableData.copyWith(
                                playableData,
                                0L,
                                0L,
                                savedTrackId,
                                subtitleTracks,
                                16287
                            )
                            mediaState.value = updated
                            // The bridge is told the chosen id, as an int, right after the state
                            // is written.
                            VideoPlayerBridge.updateSubtitleTrack(savedTrackId.toInt(), true)
                            // The state is read back so the player task gets the value just
                            // stored. The task is posted to the main looper, so ExoPlayer is
                            // driven from the main thread rather than from the coroutine's thread.
                            val data = mediaState.value as PlayableData?
                            if (data != null) {
                                val mainLoop = Looper.getMainLooper()
                                Handler(mainLoop)
                                    .post(PlayerTask(third as ExoPlayer, data, 6))
                            }
                        }
                    }
                }

                return Unit
            }

            else -> {
                result.getOrThrow()
                // A request is sent only when the flag in second is false and a controls
                // listener is set.
                if (!((second as MutableState<*>).value as Boolean)) {
                    val controls = VideoPlayerBridge.controlsListener
                    if (controls != null) {
                        val channelId = (first as GuideChannel).channelId
                        val handler = SwitchLambda(
                            third as MutableState<*>,
                            this.second as MutableState<*>,
                            20
                        )
                        val namespace = controls.messageChannelSuffix
                        // A non-empty messageChannelSuffix is appended after a dot, so suffix
                        // "abc" gives the base name plus ".abc"; an empty one leaves the base name
                        // unchanged.
                        val hasSuffix = namespace.length > 0
                        val channelName = SharedHelpers
                            .concatTwo("dev.flutter.pigeon.nl_example_fladder.video.VideoPlayerControlsCallback.fetchProgramsForChannel",
                                if (hasSuffix) ".$namespace" else "")
                        val messenger = controls.binaryMessenger
                        // The reply goes to ChannelReplyHandler together with the channel name and the
                        // SwitchLambda that updates both holders.
                        val channel = BasicMessageChannel(messenger, channelName, VideoPlayerControlsChannel.codec.value as MessageCodec<Any?>)
                        // The message is a one-element list holding the channel id. The reply is
                        // not awaited here, so this body returns Unit before it arrives.
                        channel.send(
                            listOf(channelId),
                            ChannelReplyHandler(
                                handler,
                                channelName,
                                3
                            )
                        )
                    }
                }

                return Unit
            }
        }
    }

    /**
     * This init block follows the property declarations, so it runs after first has been set to
     * null and leaves first holding the constructor argument.
     */
    init {
        this.first = first
    }
}
