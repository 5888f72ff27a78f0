/*
 * Reports a playback session's local path and size to native code through one completion call, or
 * reports a failure through the same call. timeOut fails a waiting reply's continuation once the
 * timeout has passed.
 */
package app.stream

import android.util.Log
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import app.zenrenix.tdlibbridge.player.OxTelegramStreamBridge
import kotlinx.coroutines.delay
import mobile.PlaybackSession
import node.HandlerNode
import pointer.ChannelReply

object OpenSessionCoroutine {
    fun openSession(session: PlaybackSession, callbackId: Long, id: Int) {
        // Any exception, including the one path!! throws for a null path, reports failure with an
        // empty path and size -1.
        try {
            val path = session.localPath()
            val size = session.size()
            OxTelegramStreamBridge.nativeOnOpenSessionComplete(
                callbackId, true, path!!, size,
            )
        } catch (e: Exception) {
            Log.w(
                "OXPLAY_TDLIB",
                "OxTelegramStreamBridge.openSessionAsync failed id=$id: ${e.message}",
            )
            OxTelegramStreamBridge.nativeOnOpenSessionComplete(callbackId, false, "", -1L)
        }
    }

    suspend fun awaitSource(source: HandlerNode, timeoutMillis: Long) {
        source.handler.handle(timeoutMillis)
    }

    // Waits out the timeout in two steps, then fails the pending continuation.
    suspend fun timeOut(reply: ChannelReply, timeoutMillis: Long) {
        // delay returns at once for a non-positive time, so with timeoutMillis 5 the whole wait is
        // just 8 ms.
        delay(timeoutMillis - 8L)
        delay(8L)
        val cont = reply.continuation ?: return
        cont.resumeWith(Result.failure(PointerEventTimeoutCancellationException(timeoutMillis)))
    }
}
