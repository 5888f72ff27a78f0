// Stand-in for the kotlinx.coroutines flow-operator pieces (internal there) that CombiningFlow names. The mapping
// lambdas that the app gave those operators are not in the tree, so values pass on unchanged.
package app.background

import kotlinx.coroutines.flow.FlowCollector

class ForwardingCollector(private val downstream: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}

/** Makes the array that combine fills with each flow's latest value. */
class ArrayProvider(private val flows: Array<*>, private val kind: Int) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
}
