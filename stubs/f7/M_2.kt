// Stand-in for kotlinx.coroutines' FlowKt facade under its R8 name: h is emitAll(channel).
package f7

import continuations.suspendThrough
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlin.coroutines.Continuation

object M_2 {
    /** Emits every element of [channel] into [collector]; with [consume] the channel is cancelled afterwards. */
    suspend fun h(collector: FlowCollector<Any?>, channel: ReceiveChannel<Any?>, consume: Boolean) {
        if (consume) {
            collector.emitAll(channel)
        } else {
            for (element in channel) {
                collector.emit(element)
            }
        }
    }

    /** [h] in its compiled form: [cont] is resumed once every element is emitted. */
    @JvmName("hCompiled")
    fun h(collector: FlowCollector<Any?>, channel: ReceiveChannel<Any?>, consume: Boolean, cont: Continuation<*>): Any? =
        suspendThrough(cont) { h(collector, channel, consume) }
}
