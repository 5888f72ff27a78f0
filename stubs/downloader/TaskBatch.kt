// Stand-in for background_downloader's TaskBatch: tasks enqueued together and the status each has reached.
package downloader

import com.bbflight.background_downloader.Task
import com.bbflight.background_downloader.TaskStatus
import java.util.concurrent.ConcurrentHashMap

class TaskBatch(val tasks: List<Task>) {
    /** The last status of each task, by task id. */
    val statuses: MutableMap<String, TaskStatus> = ConcurrentHashMap()

    /** The last progress of each task, by task id. */
    val progress: MutableMap<String, Double> = ConcurrentHashMap()

    fun allTasks(): List<Task> = tasks

    /** How many tasks of the batch have reached a final status. */
    fun numFinished(): Int = tasks.count { statuses[it.taskId]?.isFinalState == true }
}
