/*
 * Exposes the video player's state and settings as fields that read through to VideoPlayerBridge
 * and CollectorFlows, so Java callers can reach them as static fields. None of these objects holds
 * data of its own: every value belongs to the bridge or to CollectorFlows. Writing to locked
 * therefore changes the flag for every reader.
 */
package playerstate

// Own names of the player screen (app.player.ui.PlayerBridge) for the player's state and settings flows: each one
// is a flow of the project's VideoPlayerBridge / NativePlayerController / CollectorFlows.

import androidx.media3.exoplayer.ExoPlayer
import app.player.video.CollectorFlows
import app.player.video.VideoPlayerBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import unnamed.PlayableData

/** The current playback session: the lock flag, the player and the current media. */
class PlayerSession {
    /** Whether the controls are locked; the lock button (ProviderFactory's default kind) toggles this flag. */
    val locked: MutableStateFlow<Boolean> get() = VideoPlayerBridge.lockedFlow

    /**
     * Read again on each access, so this is null whenever the bridge's track store holds no
     * player.
     */
    val player: ExoPlayer? get() = VideoPlayerBridge.trackStore.player

    val currentItem: StateFlow<PlayableData?> get() = VideoPlayerBridge.trackStore.mediaState
}

/**
 * Each flow is taken from the bridge once, when this object is first used. The errored mapping
 * treats a missing state (null) as not failed.
 */
object PlayerState {
    @JvmStatic
    val instance: VideoPlayerBridge get() = VideoPlayerBridge

    /**
     * One shared session for all callers; its getters read the bridge each time.
     */
    @JvmField
    val session = PlayerSession()

    /** Buffering (true while there is no state yet). */
    @JvmField
    val buffering: Flow<*> = VideoPlayerBridge.bufferingFlow

    /** Whether the last state failed (the player is idle with nothing to play). */
    @JvmField
    val errored: Flow<Boolean> = VideoPlayerBridge.playbackStateFlow.map { it?.failed == true }

    @JvmField
    val positionMs: Flow<*> = VideoPlayerBridge.positionFlow

    /** The current media's chapters (IndexedFlow 0). */
    @JvmField
    val chapters: Flow<*> = VideoPlayerBridge.chaptersFlow

    @JvmField
    val playbackInfo: Flow<*> = VideoPlayerBridge.playbackStateFlow

    /** Both the media and the player have subtitle tracks. */
    @JvmField
    val hasSubtitles: Flow<*> = VideoPlayerBridge.hasSubtitlesFlow

    /** Both the media and the player have audio tracks. */
    @JvmField
    val hasAudioTracks: Flow<*> = VideoPlayerBridge.hasAudioTracksFlow
}

/** The skip steps (Durations) from the player settings. */
object PlayerSettings {
    @JvmField
    val settings: MutableStateFlow<*> = CollectorFlows.playerSettings

    @JvmField
    val forwardStep: Flow<*> = CollectorFlows.skipForwardFlow

    @JvmField
    val rewindStep: Flow<*> = CollectorFlows.skipBackwardFlow
}
