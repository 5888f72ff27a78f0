/*
 * first and second are read by kind: a list of session holders for 27, otherwise a result callback
 * and a suspend block.
 */
package app.callbacks

import app.player.video.PlaybackSessionHolder
import kotlinx.coroutines.CoroutineScope

/** Kind 27 closes the given playback sessions; without a kind, it runs a block and hands its result on. */
class BridgeTask(private val first: Any?, private val second: Any?, private val kind: Int?) :
    suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Each close is wrapped in runCatching, so one failing session does not stop the rest.
        if (kind == 27) {
            (first as List<PlaybackSessionHolder>).forEach { runCatching { it.session.close() } }
        } else {
            (first as (Any?) -> Unit)(runCatching { (second as suspend () -> Any?)() })
        }
    }
}
