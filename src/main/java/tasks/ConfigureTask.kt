/*
 * A suspending function object: invoking it with any coroutine scope runs client.configure with
 * the stored sink and returns that call's result.
 */
package tasks

import client.TdlibClient
import kotlinx.coroutines.CoroutineScope
import mobile.AuthEventSink

/** Configures the client, which then reports its login state to [config]. */
class ConfigureTask(private val client: TdlibClient, private val config: AuthEventSink, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = client.configure(config)
}
