// Stand-in for WorkManager's ConstraintTrackingWorker: a worker that runs the work of the worker it delegates to.
package androidx.work.impl.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import continuations.suspendThrough
import kotlin.coroutines.Continuation

/**
 * Runs the delegate without tracking its constraints, unlike the library's worker.
 */
class ConstraintTrackingWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val delegateWork: suspend () -> ListenableWorker.Result,
) : ListenableWorker(appContext, workerParams) {
    companion object {
        /** Runs the delegated work of [worker]; its Result is the value [cont] gets. */
        fun g(worker: ConstraintTrackingWorker, cont: Continuation<*>): Any? = suspendThrough(cont) { worker.delegateWork() }
    }
}
