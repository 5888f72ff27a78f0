// Stand-in for two merged library suspend lambdas: kind 10 runs an image request on its loader (coil3's execute on the
// main context), kind 11 sends a channel flow's values into a producer (ChannelFlow.collectToFun).
package M

import coil3.ImageLoader
import coil3.request.ImageRequest
import g7.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlin.coroutines.Continuation

class g_2(
    private val first: Any?,
    private val second: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    constructor(first: Any?, completion: Continuation<Any?>?, kind: Int) : this(first, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        10 -> (first as ImageLoader).execute(second as ImageRequest)
        11 -> (first as d_2).collectTo(scope as ProducerScope<Any?>)
        else -> throw IllegalStateException("no block of kind $kind")
    }
}
