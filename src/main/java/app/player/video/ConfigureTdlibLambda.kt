/*
 * Runs the TDLib client's configure step for one session as a suspend lambda. Variant 0 calls it
 * inline and drops any failure. Any other variant runs it on the IO dispatcher, then logs the
 * failure and reports it.
 */
package app.player.video

import android.util.Log
import mobile.AuthEventSink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.TdlibSession
import auth.NativeAuthFailed
import tasks.ConfigureTask
import client.TdlibClient

// variant 0 configures directly; any other variant configures on the IO dispatcher and reports failures
class ConfigureTdlibLambda(
    private val client: TdlibClient,
    private val session: TdlibSession,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (variant) {
            0 -> {
                // The Result is discarded, so any exception here is dropped without a log or state
                // change, including a failed cast of session.config.
                coroutineScope.runCatching {
                    client.configure(session.config as AuthEventSink)
                }
            }
            else -> {
                coroutineScope.runCatching {
                    // The ConfigureTask instance is the block that withContext runs, so the
                    // configure work happens on Dispatchers.IO while the caller suspends.
                    withContext(Dispatchers.IO, ConfigureTask(client, session.config as AuthEventSink, 0))
                }.exceptionOrNull()?.let { error ->
                    Log.e("OXPLAY_TDLIB", "oxtelegram configure failed", error)
                    // The identity check keeps a failure from a replaced session from overwriting
                    // the state of the current one.
                    if (TdlibBridgeImpl.currentSession === session) {
                        TdlibBridgeImpl.updateState(NativeAuthFailed(error))
                    }
                }
            }
        }
    }
}
