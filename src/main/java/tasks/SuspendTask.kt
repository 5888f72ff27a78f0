package tasks

import app.player.video.PlaybackSessionHolder
import kotlinx.coroutines.CoroutineScope

/** Kind 7 closes one playback session in the background. */
class SuspendTask(private val holder: PlaybackSessionHolder, private val unused: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = holder.session.close()
}
