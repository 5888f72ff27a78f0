// Stand-in for kotlinx.coroutines' top-level functions under their R8 names: F = withContext, w = newCoroutineContext,
// o = the context's job, g = coroutineScope (compiled form), l = Executor.asCoroutineDispatcher, v = launch.
package c7

import continuations.suspendThrough
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.withContext
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object w_2 {
    suspend fun F(context: CoroutineContext, block: suspend (CoroutineScope) -> Any?): Any? =
        withContext(context) { block(this) }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun w(scope: CoroutineScope, context: CoroutineContext): CoroutineContext = scope.newCoroutineContext(context)

    fun o(context: CoroutineContext): Job = context.job

    /** Runs [block] in a new scope; [cont] gets its value once it and its children are done. */
    fun g(block: suspend (CoroutineScope) -> Any?, cont: Continuation<*>): Any? =
        suspendThrough(cont) { coroutineScope { block(this) } }

    fun l(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()

    /** launch; bits 1 and 2 of [defaults] take the default context and start. */
    fun v(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend (CoroutineScope) -> Any?, defaults: Int): Job =
        scope.launch(
            if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (defaults and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        ) { block(this) }
}
