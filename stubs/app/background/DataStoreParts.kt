// Stand-ins for DataStore internals that DelayedAction calls in compiled form (DataStoreImpl's collector count and
// its read scope).
package app.background

import androidx.datastore.core.ReadScope
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The count of collectors of a data flow; the last one to finish stops the shared update job. */
class DataController(var collectorJob: Job? = null) {
    val collectorCount = AtomicInteger(0)

    companion object {
        /** Compiled form of `suspend fun decrementCollector()`. */
        @JvmStatic
        fun onCollectionComplete(controller: DataController, completion: Continuation<*>): Any? {
            if (controller.collectorCount.decrementAndGet() == 0) {
                controller.collectorJob?.cancel()
                controller.collectorJob = null
            }
            return Unit
        }
    }
}

/** A read scope of the store's storage. */
class ReadContext(val scope: ReadScope<*>) {
    companion object {
        /** Compiled form of `suspend fun readData()` on [context]. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun readCurrent(context: ReadContext, completion: Continuation<*>): Any? =
            (suspend { context.scope.readData() } as suspend () -> Any?)
                .startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
    }
}
