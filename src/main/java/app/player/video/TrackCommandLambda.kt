package app.player.video

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import client.ClientStringTask
import client.TdlibClient

// variant selects which client task runs with the given id
class TrackCommandLambda(private val trackId: String, private val variant: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        // The session is looked up on each run, so the client is whichever session is current
        // then, not at construction.
        val requestHolder = TdlibBridgeImpl.getSession()
        val client = requestHolder.client as TdlibClient
        // Variants 0 to 2 map to task codes 1 to 3; any other value maps to 4.
        when (variant) {
            0 -> withContext(Dispatchers.IO, ClientStringTask(client, trackId, 1))
            1 -> withContext(Dispatchers.IO, ClientStringTask(client, trackId, 2))
            2 -> withContext(Dispatchers.IO, ClientStringTask(client, trackId, 3))
            else -> withContext(Dispatchers.IO, ClientStringTask(client, trackId, 4))
        }
    }
}
