// Stand-in for kotlinx.coroutines' BufferedChannel iterator under its R8 name: a(cont) is hasNext, c() is next.
package e7

import continuations.suspendThrough
import kotlinx.coroutines.channels.ReceiveChannel
import kotlin.coroutines.Continuation

class b_2(channel: ReceiveChannel<*>) {
    private val iterator = channel.iterator()

    fun a(cont: Continuation<*>): Any? = suspendThrough(cont) { iterator.hasNext() }

    fun c(): Any? = iterator.next()
}
