/*
 * Runs one client string task with the stored input on the IO dispatcher, against the current
 * session's client, and picks the task code from variant.
 */
package app.player.video

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import client.ClientStringTask
import client.TdlibClient

// variant selects which client task runs with the given input
class AuthInputCommand(private val input: String, private val variant: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        // The session is looked up on each run, so the client is whichever session is current
        // then, not at construction.
        val session = TdlibBridgeImpl.getSession()
        // The cast throws if the session's client is not a TdlibClient.
        val client = session.client as TdlibClient
        // Variants 0 to 2 map to task codes 1 to 3; any other value maps to 4.
        when (variant) {
            // invoke suspends until the task on the IO dispatcher completes.
            0 -> withContext(Dispatchers.IO, ClientStringTask(client, input, 1))
            1 -> withContext(Dispatchers.IO, ClientStringTask(client, input, 2))
            2 -> withContext(Dispatchers.IO, ClientStringTask(client, input, 3))
            else -> withContext(Dispatchers.IO, ClientStringTask(client, input, 4))
        }
    }
}
