// Stand-in for kotlinx-coroutines-android's HandlerContext (internal there, and not served): a dispatcher that
// runs blocks on an Android Handler.
package dispatch

import android.os.Handler
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

class HandlerDispatcher(val handler: Handler) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // A false return from post is ignored; the library then cancels the job and runs the block
        // on another dispatcher.
        handler.post(block)
    }
}
