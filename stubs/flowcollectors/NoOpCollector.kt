// Stand-in for two merged FlowCollector lambdas: one that drops every value, and one that tracks drag deltas in
// three boxes before handing each to its node.
package flowcollectors

import gestures.DragNode
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

object NoOpCollector : FlowCollector<Any?> {
    val INSTANCE: NoOpCollector get() = this

    override suspend fun emit(value: Any?) = Unit
}

/**
 * Kind 1: each collected value is a drag delta in pixels. [total] sums them, [last] keeps the latest and [largest]
 * the largest in size; then the delta goes to [node].
 */
class RefCollector(
    private val kind: Int,
    private val total: Ref.FloatRef,
    private val last: Ref.FloatRef,
    private val largest: Ref.FloatRef,
    private val node: DragNode,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val delta = (value as Number).toFloat()
        total.element += delta
        last.element = delta
        if (Math.abs(delta) > Math.abs(largest.element)) {
            largest.element = delta
        }
        node.onDelta(delta)
    }
}
