// Stand-in for background_downloader's HoldingQueue loop state under these names: the tasks held back (QueuedTask)
// until the number running, per host and per group, is under its limit, and the wake-ups that start the next check.
package app.backgroundtasks

import com.bbflight.background_downloader.Task
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class TaskScheduler(
    /** Held while the queue and the counters change. */
    val lock: Mutex,
    val maxActive: Int,
    val maxPerKey: Int,
    val maxPerGroup: Int,
) {
    /** One element per reason to look at the queue again. */
    val wakeups = Channel<Unit>(Channel.UNLIMITED)

    val queue = ArrayDeque<QueuedTask>()

    val activeCount = AtomicInteger(0)

    /** Running tasks by host, and by group. */
    val activeByKey: MutableMap<String, AtomicInteger> = ConcurrentHashMap()
    val activeByGroup: MutableMap<String, AtomicInteger> = ConcurrentHashMap()
}

/** A held task; start hands it on to be run after [delayMillis]. */
class QueuedTask(val descriptor: Task, private val enqueue: suspend (delayMillis: Long) -> Unit) {
    suspend fun start(delayMillis: Int) = enqueue(delayMillis.toLong())
}
