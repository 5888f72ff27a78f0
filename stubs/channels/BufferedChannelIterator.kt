// Stand-in for kotlinx.coroutines' BufferedChannel iterator: hasNext in compiled form (continuation last) and next.
package channels

import continuations.suspendThrough
import kotlinx.coroutines.channels.ReceiveChannel
import kotlin.coroutines.Continuation

class BufferedChannelIterator(channel: ReceiveChannel<*>) {
    private val iterator = channel.iterator()

    fun hasNext(cont: Continuation<*>): Any? = suspendThrough(cont) { iterator.hasNext() }

    fun next(): Any? = iterator.next()
}
