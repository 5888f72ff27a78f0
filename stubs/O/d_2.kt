// Stand-in for a merged library FlowCollector lambda under its R8 name: kind 3 publishes each value to a produced state
// and to the state it mirrors.
package O

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.FlowCollector

class d_2(
    private val scope: ProduceStateScope<Any?>,
    private val initialValue: Any?,
    private val mirror: MutableState<*>,
    private val kind: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        (mirror as MutableState<Any?>).value = value
        scope.value = value
    }
}
