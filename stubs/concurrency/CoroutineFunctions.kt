// Stand-in for kotlinx.coroutines' top-level functions (isActive, coroutineScope, delay) in their compiled form, which
// takes the continuation as the last argument.
package concurrency

import continuations.suspendThrough
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.isActive as contextIsActive

object CoroutineFunctions {
    fun isActive(context: CoroutineContext): Boolean = context.contextIsActive

    /** Runs [block] in a new scope and returns its value once it and all its children are done. */
    fun coroutineScope(block: suspend (CoroutineScope) -> Any?, cont: Continuation<*>): Any? =
        suspendThrough(cont) { kotlinx.coroutines.coroutineScope { block(this) } }

    fun delay(millis: Long, cont: Continuation<*>): Any? = suspendThrough(cont) { kotlinx.coroutines.delay(millis) }

    /** Waits [millis] ms, as helpers.CoreFunctions.toDuration gives them. */
    fun delayFor(millis: Long, cont: Continuation<*>): Any? =
        suspendThrough(cont) { kotlinx.coroutines.delay(millis.milliseconds) }
}
