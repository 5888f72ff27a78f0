// Stand-in for kotlinx.coroutines' DeferredCoroutine (internal there): a result computed by a coroutine, started by f0
// and awaited by t.
package c7

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext

class z_2(private val context: CoroutineContext, active: Boolean, unused: Int) {
    private var deferred: Deferred<Any?>? = null

    /** Starts [block] in [context] as [start] says. */
    fun f0(start: CoroutineStart, receiver: Any?, block: suspend (CoroutineScope) -> Any?) {
        // Unlike kotlinx.coroutines, the block gets async's own scope, not [receiver], as its
        // argument.
        deferred = CoroutineScope(context).async(start = start) { block(this) }
    }

    /** Waits for the value of the block, or rethrows its failure. */
    suspend fun t(): Any? = checkNotNull(deferred) { "not started" }.await()
}
