// Stand-in for DataStore's Message.Update (internal there): a transform, its acknowledgement and the caller's context.
package datastore

import kotlinx.coroutines.CompletableDeferred
import kotlin.coroutines.CoroutineContext

class UpdateMessage(
    val transform: suspend (Any?) -> Any?,
    val ack: CompletableDeferred<Any?>,
    val callerContext: CoroutineContext,
)
