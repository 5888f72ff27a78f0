// Stand-in for androidx.work's ListenableWorker: the application context, the input data and Result.Success.
package androidx.work

import android.content.Context

/**
 * Result here has only Success; the library's Result also has Failure and Retry.
 */
abstract class ListenableWorker(appContext: Context, workerParams: WorkerParameters) {
    /** The context the worker was created with. */
    val applicationContext: Context = appContext

    /** The input the work was enqueued with. */
    val inputData: Data = workerParams.inputData

    /** The outcome of a unit of work. */
    abstract class Result {
        /** The work completed successfully, with [outputData]. */
        class Success(val outputData: Data = Data.EMPTY) : Result()
    }
}
