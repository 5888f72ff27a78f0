// Stand-in for background_downloader's status and progress reporting: records each update and posts it for the Dart side.
package downloader

import android.content.Context
import android.content.SharedPreferences
import com.bbflight.background_downloader.BDPlugin
import com.bbflight.background_downloader.Task
import com.bbflight.background_downloader.TaskStatus
import com.bbflight.background_downloader.TaskWorker
import kotlinx.serialization.json.Json

object StatusUpdates {
    /**
     * Records [status] for [task] and posts a "statusUpdate" message. A final status also queues the
     * task id for the cleanup of its progress entries.
     */
    suspend fun processStatusUpdate(
        task: Task,
        status: TaskStatus,
        prefs: SharedPreferences,
        taskException: DownloadException? = null,
        responseBody: String? = null,
        responseHeaders: Map<String, String>? = null,
        responseStatusCode: Int? = null,
        mimeType: String? = null,
        charSet: String? = null,
        context: Context,
    ) {
        // prefs and context go unused here; the plugin stores an update in these preferences when
        // it cannot post it to the Dart side.
        TaskWorker.lastStatus[task.taskId] = status
        val exceptionJson = taskException?.let { Json.encodeToString(DownloadException.serializer(), it) }
        val details = listOf(exceptionJson, responseBody, responseStatusCode, responseHeaders, mimeType, charSet)
        MessageChannels.outgoing.send(BackgroundMessage(task, "statusUpdate", status.ordinal, details))
        if (status.isFinalState) {
            MessageChannels.completedTaskIds.send(task.taskId)
        }
    }

    /** Records [progress] for [task] and posts a "progressUpdate" message. */
    suspend fun processProgressUpdate(
        task: Task,
        progress: Double,
        prefs: SharedPreferences,
        expectedFileSize: Long,
        networkSpeed: Double,
        timeRemaining: Long,
    ) {
        // prefs is ignored here too.
        BDPlugin.lastProgressUpdates[task.taskId] = System.currentTimeMillis()
        BDPlugin.lastProgressValues[task.taskId] = progress
        BDPlugin.networkSpeeds[task.taskId] = networkSpeed
        val details = listOf(expectedFileSize, networkSpeed, timeRemaining)
        MessageChannels.outgoing.send(BackgroundMessage(task, "progressUpdate", progress, details))
    }
}
