// Stand-in for kotlinx.coroutines' ChannelFlow under its R8 name: a flow run in its own coroutine context (n) through a
// buffer of capacity o that overflows as p says.
package g7

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

class d_2(
    private val source: Flow<Any?>,
    val n: CoroutineContext,
    val o: Int,
    val p: BufferOverflow,
) {
    /** Sends every value of the source flow into [scope]. */
    suspend fun collectTo(scope: ProducerScope<Any?>) {
        source.collect { scope.send(it) }
    }
}
