/*
 * Serves each playback session's local file over HTTP on the loopback interface, with byte ranges.
 * urlFor opens the listening socket once, marks the server running and launches a coroutine on the
 * IO scope with that socket, then builds the URL from the socket's port and the session id.
 * handleClient answers one connection: it reads the request line and headers, maps the path to a
 * session through sessionFor, and replies 404, 416, 200 or 206 before copying the bytes. Every
 * reply closes its connection.
 */
package app.stream

import app.background.SuspendingTaskAction
import java.io.RandomAccessFile
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import mobile.PlaybackSession

/**
 * Serves the open playback sessions over HTTP on 127.0.0.1, one session a path (`/<id>`), with Range
 * requests. [sessionFor] finds the session of an id, or null once it is stopped.
 */
class TdlibHttpBridgeServer(private val sessionFor: (Int) -> PlaybackSession?) {
    val running = AtomicBoolean(false)
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var serverSocket: ServerSocket? = null

    /**
     * Synchronized, so two first calls cannot each open a socket; a later call finds serverSocket
     * set and reuses its port.
     */
    @Synchronized
    fun urlFor(id: Int): String {
        var socket = serverSocket
        if (socket == null) {
            socket = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
            serverSocket = socket
            running.set(true)
            @Suppress("UNCHECKED_CAST")
            scope.launch(block = SuspendingTaskAction(this, socket, null, 9) as suspend CoroutineScope.() -> Unit)
        }
        return "http://127.0.0.1:${socket.localPort}/$id"
    }

    fun handleClient(socket: Socket) = socket.use {
        val input = socket.getInputStream().bufferedReader(Charsets.ISO_8859_1)
        val requestLine = input.readLine() ?: return
        var range: String? = null
        while (true) {
            val header = input.readLine() ?: break
            if (header.isEmpty()) break
            if (header.startsWith("Range:", ignoreCase = true)) range = header.substringAfter(':').trim()
        }
        // "GET /12 HTTP/1.1" gives GET and /12, whose trimmed text 12 is the session id; a path
        // without a number, an unknown id or a stopped session ends in 404.
        val (method, path) = requestLine.split(' ').let { it[0] to it.getOrElse(1) { "/" } }
        val out = socket.getOutputStream()
        val session = path.trim('/').toIntOrNull()?.let(sessionFor)
        if (session == null) {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            return
        }
        val size = session.size()
        var start = 0L
        var end = size - 1
        val bytes = range?.removePrefix("bytes=")?.split('-')
        if (bytes != null) {
            // An empty start means the suffix form: bytes=-500 on a 1000-byte file starts at 1000
            // - 500 = 500.
            start = bytes[0].toLongOrNull() ?: (size - (bytes[1].toLongOrNull() ?: size))
            // An end counts only after a start and is capped at the last byte: bytes=900-5000 on
            // 1000 bytes ends at 999, and bytes=100- also ends at 999.
            end = bytes.getOrNull(1)?.toLongOrNull()?.takeIf { bytes[0].isNotEmpty() }?.coerceAtMost(size - 1) ?: (size - 1)
            // A start past the end, or a suffix longer than the file, which makes start negative,
            // gets 416 with the full size.
            if (start < 0 || start > end) {
                out.write("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */$size\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                return
            }
        }
        val length = end - start + 1
        val status = if (bytes != null) "206 Partial Content" else "200 OK"
        out.write(
            ("HTTP/1.1 $status\r\nContent-Type: ${session.mimeType()}\r\nAccept-Ranges: bytes\r\n" +
                (if (bytes != null) "Content-Range: bytes $start-$end/$size\r\n" else "") +
                "Content-Length: $length\r\nConnection: close\r\n\r\n").toByteArray(),
        )
        // HEAD gets the same headers GET would, with no body.
        if (method == "HEAD") return
        session.ensureAvailable(start, length)
        RandomAccessFile(session.localPath(), "r").use { file ->
            file.seek(start)
            val buffer = ByteArray(64 * 1024)
            var left = length
            while (left > 0) {
                // Each read is capped by the 64 KiB buffer and by the bytes still owed, so nothing
                // past end is sent.
                val n = file.read(buffer, 0, minOf(buffer.size.toLong(), left).toInt())
                if (n < 0) break
                out.write(buffer, 0, n)
                left -= n
            }
        }
        out.flush()
    }
}
