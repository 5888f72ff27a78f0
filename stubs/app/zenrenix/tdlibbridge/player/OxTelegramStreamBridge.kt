// Stand-in for the JNI bridge to the native stream reader that plays tdlib-file:// URLs (native code that is not
// here): it keeps what the reader would be told.
package app.zenrenix.tdlibbridge.player

object OxTelegramStreamBridge {
    val openSessions = mutableMapOf<Long, Pair<String, Long>>()

    fun unregisterSession(id: Int) {
    }

    fun nativeOnOpenSessionComplete(callbackId: Long, ok: Boolean, path: String, size: Long) {
        if (ok) openSessions[callbackId] = path to size
    }
}
