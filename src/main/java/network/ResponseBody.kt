package network

import java.io.Closeable
import okio.BufferedSink

/** A network response body: its content writes itself to a sink; closing releases the response. */
class ResponseBody(val content: Content, private val onClose: () -> Unit = {}) : Closeable {
    fun interface Content {
        suspend fun writeTo(sink: BufferedSink)
    }

    override fun close() = onClose()
}
