// Stand-in for kotlinx.coroutines' ProducerCoroutine (internal there): a coroutine that sends into [buffer], read by
// its consumer as a channel; the buffer closes when the block ends.
package e7

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class p_2(parentContext: CoroutineContext, private val buffer: Channel<Any?>) :
    ProducerScope<Any?>, Channel<Any?> by buffer {
    private val job = Job(parentContext[Job])

    override val coroutineContext: CoroutineContext = parentContext + job

    override val channel: SendChannel<Any?> get() = this

    /** Starts [block] with this producer as its scope. */
    fun f0(start: CoroutineStart, receiver: Any?, block: suspend (CoroutineScope) -> Any?) {
        // receiver is ignored and block gets this producer; kotlinx.coroutines' start runs the
        // block on the receiver it is given.
        CoroutineScope(coroutineContext).launch(start = start) {
            try {
                block(this@p_2)
                buffer.close()
            } catch (e: Throwable) {
                buffer.close(e)
                throw e
            }
        }
        job.complete()
    }
}
