// Stand-in for the suspend block that asks the Go client to warm the delivery of a message's file from a byte offset.
package tdlib

import client.TdlibClient
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ClientRequestTask(
    private val client: TdlibClient,
    private val messageId: Long,
    private val fromByte: Long,
    private val locator: String,
    completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        client.o.warmDelivery(messageId, fromByte, locator)
        return Unit
    }
}
