/*
 * Builds a callbackFlow from a producer block and moves it onto a given context. It also conflates
 * flows, so a slow collector skips stale values.
 */
@file:Suppress("FunctionName", "UNCHECKED_CAST", "UNUSED_PARAMETER")

package flows

// Names for kotlinx.coroutines' callbackFlow (CallbackFlowBuilder is internal in the library) and Flow.

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** callbackFlow over [block] (a suspend ProducerScope function), run in [context]. */
fun CallbackFlowBuilder(context: CoroutineContext, start: CoroutineStart, block: Function2<*, *, *>): Flow<Any?> {
    val flow = callbackFlow(block as suspend ProducerScope<Any?>.() -> Unit)
    // flowOn is skipped for the empty context, leaving the flow in the collector's context.
    return if (context == EmptyCoroutineContext) flow else flow.flowOn(context)
}

object FlowOps {
    /** Keeps only the latest value for a slow collector. */
    fun wrap(flow: Flow<Any?>): Flow<Any?> = flow.conflate()
}
