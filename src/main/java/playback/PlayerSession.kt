package playback

import app.player.video.VideoPlayerBridge
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import unnamed.PlayableData

/** The playing session as the player UI reads it: the current media and the playback position. */
object PlayerSession {
    /** The current media (with its chapters), from the player bridge. */
    object Current {
        val data: StateFlow<PlayableData?> get() = VideoPlayerBridge.trackStore.mediaState
    }

    @JvmField
    val current = Current

    /** The player's position in milliseconds, sampled twice a second. */
    @JvmField
    val position: Flow<Long> = flow {
        while (true) {
            emit(VideoPlayerBridge.trackStore.player?.currentPosition ?: 0L)
            delay(500)
        }
    }.distinctUntilChanged()
}
