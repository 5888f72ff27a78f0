// Stand-in for the background_downloader Flutter plugin's task cancellation: by task id, in the holding queue and in WorkManager.
package com.bbflight.background_downloader

import android.content.Context
import androidx.work.WorkManager

class TaskCanceller {
    /**
     * Cancels the tasks with [taskIds]: queued ones leave the holding queue, and the work tagged
     * with each id is cancelled. Returns true once the requests are made.
     */
    suspend fun cancelTasksWithIds(context: Context, taskIds: Iterable<String>): Boolean {
        val workManager = WorkManager.getInstance(context)
        BDPlugin.holdingQueue?.let { queue ->
            queue.stateMutex.lock()
            try {
                queue.queue.removeAll { it.taskId in taskIds }
            } finally {
                queue.stateMutex.unlock()
            }
        }
        for (taskId in taskIds) {
            BDPlugin.canceledTaskIds.add(taskId)
            workManager.cancelAllWorkByTag("taskId=$taskId")
        }
        return true
    }
}
