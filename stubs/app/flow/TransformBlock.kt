// Stand-in for the kotlinx.coroutines combine transform (internal there) that CombiningFlow names: the combined
// values go on as one list.
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class TransformBlock(private val arity: Int, private val unused: Any?, private val kind: Int) :
    suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) = collector.emit(values.toList())
}
