package app.callbacks

import android.util.Log
import app.player.video.PlaybackSessionHolder
import app.player.video.TdlibBridgeImpl
import app.player.video.TdlibBridgeImpl.tdlibClient
import unnamed.PlaybackSource
import mobile.PlaybackSession
import kotlinx.coroutines.CoroutineScope

class PlaybackSessionStarter(private val kind: Int) {

    suspend fun startPlaybackSession(scope: CoroutineScope, source: PlaybackSource, reply: (Result<Any?>) -> Unit) {
        Log.i("OXPLAY_TDLIB", "startPlaybackSession coroutine started")

        // Any throw in this block, including a bridge that is not initialized, becomes a failed
        // result for reply instead of escaping the coroutine.
        val fileId =
            runCatching {
                val client = tdlibClient ?: TdlibBridgeImpl.throwNotInitialized()

                // Best-effort reconnect with the last known parameters; a failure is only logged.
                val lastConnect = TdlibBridgeImpl.activeSession
                if (lastConnect != null) {
                    runCatching { client.o.ensureConnected(lastConnect.config) }
                        .exceptionOrNull()
                        ?.let { Log.w("OXPLAY_TDLIB", "startPlaybackSession: reconnect attempt failed", it) }
                }

                val cacheDir = TdlibBridgeImpl.appContext.cacheDir.absolutePath
                val playbackSession: PlaybackSession =
                    client.o.startPlaybackSession(source.messageId, 0, "", source.locator)

                // incrementAndGet hands each session a distinct id even when starts run
                // concurrently.
                val newId = TdlibBridgeImpl.idCounter.incrementAndGet()
                TdlibBridgeImpl.sessions[newId] = PlaybackSessionHolder(playbackSession)
                // The holder is stored before the id becomes current, so the current id always
                // resolves in sessions.
                TdlibBridgeImpl.currentFileId = newId
                // A throw from size or mimeType still goes to the failure reply, after the session
                // is already registered and current.
                Log.i(
                    "OXPLAY_TDLIB",
                    "startPlaybackSession resolved fileId=$newId size=${playbackSession.size()} mime=${playbackSession.mimeType()}",
                )
                if (source.preferHttpBridge) {
                    TdlibBridgeImpl.httpServer.urlFor(newId)
                } else {
                    "tdlib-file://$newId"
                }
            }

        // reply is posted once, on success or failure.
        fileId.fold(
            onSuccess = { TdlibBridgeImpl.postResult(reply, Result.success(it)) },
            onFailure = { TdlibBridgeImpl.postResult(reply, Result.failure(it)) },
        )
    }
}
