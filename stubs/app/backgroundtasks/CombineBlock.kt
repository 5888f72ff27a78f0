// Stand-in for kotlinx.coroutines' internal combine loop that CombiningFlow names: each time any flow emits, the
// latest values of all flows go through the transform.
package app.backgroundtasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombineBlock(
    private val flows: Array<Flow<Any?>>,
    private val arrayFactory: () -> Array<Any?>,
    private val transform: suspend (FlowCollector<Any?>, Array<Any?>) -> Unit,
    private val collector: FlowCollector<Any?>,
    private val unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        combine(flows.asList()) { values -> arrayFactory().also { values.copyInto(it) } }
            .collect { transform(collector, it) }
    }
}
