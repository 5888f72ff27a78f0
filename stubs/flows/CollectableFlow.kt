// Stand-in for kotlinx.coroutines' Flow, SharedFlow and FlowKt.collect under the names decompiled code uses.
package flows

import continuations.suspendThrough
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlin.coroutines.Continuation

typealias CollectableFlow = Flow<Any?>

typealias SharedStateFlow = SharedFlow<Any?>

object EventFlow {
    /** Collects [flow] into [collector]; [cont] is resumed when the flow completes. */
    fun collectInto(flow: Flow<Any?>, collector: FlowCollector<Any?>, cont: Continuation<*>): Any? =
        suspendThrough(cont) { flow.collect(collector) }
}
