// Stand-in for background_downloader's batch bookkeeping: the open batches and the status and progress of their tasks.
package downloader

import com.bbflight.background_downloader.TaskStatus
import com.bbflight.background_downloader.TaskWorker
import java.util.concurrent.ConcurrentHashMap

object TaskUpdates {
    /** The open batches, by batch id. */
    val batches: MutableMap<String, TaskBatch> = ConcurrentHashMap()

    /** Records [status] of the worker's task in every batch that holds the task. */
    suspend fun onStatusChanged(worker: TaskWorker, status: TaskStatus) {
        val taskId = worker.o().taskId
        for (batch in batches.values) {
            if (batch.tasks.any { it.taskId == taskId }) {
                batch.statuses[taskId] = status
            }
        }
    }

    /** Records [status] and [progress] of the worker's task in every batch that holds the task. */
    suspend fun onProgress(worker: TaskWorker, status: TaskStatus, progress: Double, timeRemaining: Long) {
        val taskId = worker.o().taskId
        for (batch in batches.values) {
            if (batch.tasks.any { it.taskId == taskId }) {
                batch.statuses[taskId] = status
                batch.progress[taskId] = progress
            }
        }
    }
}
