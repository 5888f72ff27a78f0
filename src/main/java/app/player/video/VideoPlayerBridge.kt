/*
 * Holds shared player state in one singleton: a playback-state flow and the media state of a
 * NativePlayerController, with values derived from both by fixed integer arguments. Track changes
 * update the local flow and the media state, then may be pushed to the controls channel. Playback
 * states are stored and then forwarded; errors are only forwarded. While a listener field is null,
 * each outgoing call to it is skipped.
 */
package app.player.video

import androidx.media3.common.PlaybackException
import app.zenrenix.VideoPlayerActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import app.player.NativePlayerController
import app.player.copy
import unnamed.VideoPlayerListenerChannel
import unnamed.PlaybackState
import unnamed.VideoPlayerControlsChannel

object VideoPlayerBridge {

    val trackStore = NativePlayerController()
    val playbackStateFlow = MutableStateFlow<PlaybackState?>(null)

    /**
     * All five wrap the same playbackStateFlow and differ only in the integer argument.
     */
    val playbackStates = CollectDispatcher(playbackStateFlow, 9)
    val bufferingFlow = CollectDispatcher(playbackStateFlow, 10)
    val positionFlow = CollectDispatcher(playbackStateFlow, 11)
    val durationFlow = CollectDispatcher(playbackStateFlow, 12)
    val playingFlow = CollectDispatcher(playbackStateFlow, 13)

    val chaptersFlow = IndexedFlow(trackStore.mediaState, 0)
    val nextVideoFlow = IndexedFlow(trackStore.mediaState, 1)

    /**
     * combine emits nothing until positionFlow and durationFlow have each emitted once, then
     * recomputes the string whenever either emits.
     */
    val endsAtFlow = combine(
        positionFlow,
        durationFlow,
        ElapsedTimestampFormatter(3, null) as suspend (Any?, Any?) -> String,
    )

    /**
     * This is read once at object init. A defaultAudioTrack of 2 gives 2, and a null media state
     * or default gives -1. After that it does not follow mediaState by itself.
     */
    val audioTrackFlow = MutableStateFlow(
        trackStore.mediaState.value?.defaultAudioTrack?.toInt() ?: -1,
    )
    val subtitleTrackFlow = MutableStateFlow(
        trackStore.mediaState.value?.defaultSubtrack?.toInt() ?: -1,
    )

    val audioTracksFlow = MutableStateFlow(emptyList<Any>())
    val subtitleTracksFlow = MutableStateFlow(emptyList<Any>())

    val mediaSubtitleTracksFlow = IndexedFlow(trackStore.mediaState, 2)
    val mediaAudioTracksFlow = IndexedFlow(trackStore.mediaState, 3)

    val hasSubtitlesFlow = combine(
        mediaSubtitleTracksFlow,
        subtitleTracksFlow.asStateFlow(),
        BothNonEmptyPredicate(3, null, 1) as suspend (Any?, List<Any>) -> Boolean,
    )
    val hasAudioTracksFlow = combine(
        mediaAudioTracksFlow,
        audioTracksFlow.asStateFlow(),
        BothNonEmptyPredicate(3, null, 0) as suspend (Any?, List<Any>) -> Boolean,
    )

    val pendingFlow = MutableStateFlow<Long?>(null)
    val lockedFlow = MutableStateFlow(false)

    var playbackListener: VideoPlayerListenerChannel? = null
    var controlsListener: VideoPlayerControlsChannel? = null
    var translationsChannel: unnamed.TranslationsChannel? = null
    val modelChannel = MutableStateFlow(false)

    var playerActivity: VideoPlayerActivity? = null

    /**
     * The flow is set first, then mediaState is replaced by a copy with the new default; a null
     * mediaState stays null. With silent true the change stays local and controlsListener is not
     * called. The reply callback is ignored.
     */
    fun updateAudioTrack(index: Int, silent: Boolean) {
        audioTrackFlow.value = index
        val current = trackStore.mediaState.value
        trackStore.mediaState.value = current?.copy(defaultAudioTrack = index.toLong())
        if (!silent) {
            controlsListener?.swapAudioTrack(index.toLong(), { _ -> })
        }
    }

    fun updateSubtitleTrack(index: Int, silent: Boolean) {
        subtitleTrackFlow.value = index
        val current = trackStore.mediaState.value
        trackStore.mediaState.value = current?.copy(defaultSubtrack = index.toLong())
        if (!silent) {
            controlsListener?.swapSubtitleTrack(index.toLong(), { _ -> })
        }
    }

    /**
     * The state is stored before the callback, so collectors of playbackStateFlow see it even when no
     * listener is set.
     */
    fun notifyPlaybackState(state: PlaybackState) {
        playbackStateFlow.value = state

        playbackListener?.onPlaybackStateChanged(state) { _ -> }
    }

    /**
     * Unlike notifyPlaybackState, nothing is stored here, so the error is lost when no
     * playbackListener is set.
     */
    fun reportPlaybackError(error: PlaybackException) {
        playbackListener?.onPlaybackError(
            error.errorCode.toLong(),
            error.errorCodeName,
            error.message,
        ) { _ -> }
    }
}
