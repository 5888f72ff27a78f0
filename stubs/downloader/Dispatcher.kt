// Stand-in for a background_downloader queue of suspend work items, processed one at a time in order.
package downloader

import continuations.suspendThrough
import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.Continuation

class QueuedItem(val work: suspend () -> Unit)

object Dispatcher {
    /** The items waiting to be processed. */
    val queue = Channel<QueuedItem>(Channel.UNLIMITED)

    /** Runs the work of [item]. */
    fun process(item: QueuedItem, cont: Continuation<*>): Any? = suspendThrough(cont) { item.work() }
}
