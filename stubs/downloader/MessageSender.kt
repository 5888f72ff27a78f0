// Stand-in for background_downloader's sender of one message to the Dart side over the background method channel.
package downloader

import com.bbflight.background_downloader.TaskSerializer
import io.flutter.plugin.common.StandardMessageCodec
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import kotlin.coroutines.Continuation

/**
 * Sends [message] as a method call whose arguments are the task JSON and the message's two
 * arguments. [delivered] completes with true when the Dart side replies, false when there is no
 * messenger or no handler.
 */
class MessageSender(
    private val message: BackgroundMessage,
    private val delivered: CompletableDeferred<Boolean>,
    completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val messenger = MessageChannels.messenger
        if (messenger == null) {
            delivered.complete(false)
            return
        }
        val arguments = listOf(Json.encodeToString(TaskSerializer, message.task), message.argument, message.secondArgument)
        MessageChannels.lastMessageTime = System.currentTimeMillis()
        // Any non-null reply completes true, even an error envelope, which a MethodChannel result
        // would report as an error rather than success.
        messenger.send(MessageChannels.CHANNEL, MethodCallCodec.encode(message.method, arguments)) { reply ->
            delivered.complete(reply != null)
        }
    }
}

/** Writes a method call as its name followed by its arguments, in the standard codec. */
private object MethodCallCodec : StandardMessageCodec() {
    fun encode(method: String, arguments: Any?): ByteBuffer {
        val stream = ByteArrayOutputStream()
        writeValue(stream, method)
        writeValue(stream, arguments)
        val buffer = ByteBuffer.allocateDirect(stream.size())
        buffer.put(stream.toByteArray())
        return buffer
    }
}
