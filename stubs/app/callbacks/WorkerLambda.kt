// Stand-in for CoroutineStep under the name TaskCoroutine uses (its kinds 0, 6 and 7), while CoroutineStep is not built.
package app.callbacks

import androidx.compose.runtime.withFrameNanos
import com.bbflight.background_downloader.ParallelDownloadTaskWorker
import com.bbflight.background_downloader.TaskStatus
import com.bbflight.background_downloader.TaskWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

/**
 * Kind 0 waits frame after frame until the scope is no longer active. Kind 6 cancels a parallel
 * worker's chunk tasks and fails the task. Kind 7 sets a worker's q flag after 9 minutes.
 */
class WorkerLambda(
    private val target: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> while (scope.isActive) {
                withFrameNanos { }
            }
            6 -> {
                val worker = target as ParallelDownloadTaskWorker
                worker.v()
                worker.K.Q(TaskStatus.failed)
            }
            7 -> {
                delay(540000L)
                (target as TaskWorker).q = true
            }
        }
    }
}
