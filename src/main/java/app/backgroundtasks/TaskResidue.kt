// Stand-ins for the background_downloader pieces that ResumeContinuation and TaskStateContinuation resume: the two
// suspend calls in compiled form (their bodies are gone).
package app.backgroundtasks

import android.content.Context
import app.util.AppUtils
import com.bbflight.background_downloader.Task
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.Continuation

/** Compiled form of the task-URL step: a resumed call returns the value it was resumed with. */
fun AppUtils.Companion.resolveTaskUrl(context: Context?, task: Task?, completion: Continuation<Unit>): Any? =
    (completion as? ResumeContinuation)?.result?.getOrThrow()

/** A task's saved state. */
class TaskStateHolder(val path: String, var state: Any? = null)

/** Updates task states under [lock]. */
class TaskStateManager(val lock: Mutex = Mutex()) {
    /** Compiled form of the task-state update: a resumed call returns the value it was resumed with. */
    fun updateTaskState(first: Any?, second: Any?, third: Any?, completion: Continuation<Unit>): Any? =
        (completion as? TaskStateContinuation)?.result?.getOrThrow()
}
