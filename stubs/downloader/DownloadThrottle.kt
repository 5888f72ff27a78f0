// Stand-in for background_downloader's start throttle: start and delay requests taken in order, one start at a time under a mutex.
package downloader

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex

object DownloadThrottle {
    /** Requests to start a task, handled one at a time. */
    val startRequests = Channel<StartRequest>(Channel.UNLIMITED)

    /** Requests run after a delay; a null one releases [mutex]. */
    val delayRequests = Channel<DelayedRequest?>(Channel.UNLIMITED)

    /** Held while a start is in progress. */
    val mutex = Mutex()
}
