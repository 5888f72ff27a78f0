// Stand-in for the background_downloader Flutter plugin's HoldingQueue: tasks held back before they go to WorkManager.
package com.bbflight.background_downloader

import android.content.Context
import kotlinx.coroutines.sync.Mutex

class HoldingQueue {
    /** Held while the queue's state is changed from outside. */
    val stateMutex = Mutex()

    /** The tasks waiting to be started. */
    val queue: MutableList<Task> = mutableListOf()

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
}
