// Stand-in for background_downloader's request run after a delay under the start throttle.
package downloader

import kotlinx.coroutines.delay

class DelayedRequest(private val action: suspend () -> Unit) {
    /** Waits [delayMillis] ms, then runs the action. */
    suspend fun run(delayMillis: Long) {
        delay(delayMillis)
        action()
    }
}
