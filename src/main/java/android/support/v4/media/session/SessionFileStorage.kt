/*
 * Persists the session bytes in one fixed file under the app's private files directory, read and
 * overwritten whole.
 */
package android.support.v4.media.session

import android.content.Context
import java.io.File
import mobile.SessionStorage

/** Keeps the Go client's session bytes in a file of the app's storage. */
class SessionFileStorage(context: Context) : SessionStorage {
    private val file = File(context.filesDir, "tdlib_session.bin")

    /**
     * Null when no file exists yet.
     */
    override fun load(): ByteArray? = if (file.isFile) file.readBytes() else null

    override fun store(data: ByteArray) = file.writeBytes(data)
}
