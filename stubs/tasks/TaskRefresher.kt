// Stand-in for background_downloader's task refresh before start: the task-start hook, then the auth token refresh.
package tasks

import android.content.Context
import com.bbflight.background_downloader.Task
import com.bbflight.background_downloader.refreshAuthToken
import com.bbflight.background_downloader.runOnTaskStart

object TaskRefresher {
    /** [task] as changed by the task-start hook and the token refresh; unchanged when neither changes it. */
    suspend fun updatedTask(context: Context, task: Task): Task {
        val started = runOnTaskStart(context, task) ?: task
        return refreshAuthToken(context, started) ?: started
    }
}
