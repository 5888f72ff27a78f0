// Stand-in for Room's createFlow inner block under this name: while it runs, the observer is registered with the
// database, and each invalidation runs the query and sends its result.
package app.backgroundtasks

import K2.l
import androidx.work.impl.WorkDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation

class BackgroundBlock(
    private val database: WorkDatabase,
    private val observer: l,
    private val invalidations: ReceiveChannel<Any?>,
    private val query: Callable<Any?>,
    private val results: SendChannel<Any?>,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        database.addObserver(observer)
        try {
            for (signal in invalidations) {
                results.send(query.call())
            }
        } finally {
            database.removeObserver(observer)
        }
        return Unit
    }
}
