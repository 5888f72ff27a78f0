// Stand-in for the background_downloader Flutter plugin's HoldingQueue: tasks held back before they go to WorkManager.
package com.bbflight.background_downloader

import android.content.Context
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class HoldingQueue {
    /** Held while the queue's state is changed from outside. */
    val stateMutex = Mutex()

    /** The tasks waiting to be started. */
    val queue: MutableList<Task> = mutableListOf()

    /** Tasks handed to the queue, taken one at a time, in order, by the queue's loop. */
    val taskChannel = Channel<Task>(Channel.UNLIMITED)

    /** Takes the finished [task] out of the queue. */
    suspend fun taskFinished(task: Task) {
        stateMutex.withLock {
            queue.removeAll { it.taskId == task.taskId }
        }
    }

    /** Removes the queued tasks of [group] and returns how many were removed. */
    fun cancelGroup(context: Context, group: String): Int {
        val removed = queue.filter { it.group == group }
        queue.removeAll(removed)
        return removed.size
    }

    /** Forgets [task] (it was canceled elsewhere). */
    fun taskCanceled(task: Task) {
        queue.removeAll { it.taskId == task.taskId }
    }

    companion object {
        /** Puts [task], taken from the channel, at the end of [queue]'s waiting list. */
        suspend fun processTask(queue: HoldingQueue, task: Task) {
            queue.stateMutex.withLock {
                queue.queue.add(task)
            }
        }
    }
}
