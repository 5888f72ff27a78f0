/*
 * Runs one Flow type whose collect behaviour is chosen by the integer kind. Kinds 0, 2 and 3
 * collect source through a ForwardingCollector, each with its own mode. Kind 1 treats source as an
 * array of flows and runs a CombineBlock over them inside flowScope. Any other kind runs source as
 * a suspend block on a SafeCollector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.background

import app.backgroundtasks.CombineBlock
import app.flow.TransformBlock
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.flowScope

/**
 * Flows sharing one class; [kind] selects how [source] is collected.
 */
class CombiningFlow(val source: Any?, val kind: Int) : Flow<Any?> {

    /**
     * Kind 4 matches no numbered branch of collect, so a flow built from a block always runs
     * through the SafeCollector branch.
     */
    constructor(block: Function2<*, *, *>) : this(block, 4)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // Kinds 0 and 2 both need only a plain Flow and differ just in the mode given to
            // ForwardingCollector. Kind 3 needs a SharedFlow, and a source of the wrong type
            // throws ClassCastException.
            0 -> (source as Flow<Any?>).collect(ForwardingCollector(collector, 0))
            1 -> {
                val flows = source as Array<Flow<Any?>>
                val arrayFactory = ArrayProvider(flows, 5)
                val transform = TransformBlock(3, null, 0)
                val block = CombineBlock(flows, arrayFactory, transform, collector, null)
                flowScope(block as suspend CoroutineScope.() -> Unit)
            }
            2 -> (source as Flow<Any?>).collect(ForwardingCollector(collector, 1))
            3 -> (source as SharedFlow<Any?>).collect(ForwardingCollector(collector, 2))
            else -> {
                // Runs the flow block against a collector that checks context preservation.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (source as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }
}
