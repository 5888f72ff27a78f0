// Stand-in for firebase-sessions' ClientUpdateHandler under its R8 name: the handler of the messages the session
// lifecycle service sends back; it keeps the last session id.
package S1

import android.os.Handler
import android.os.Looper
import android.os.Message
import kotlin.coroutines.CoroutineContext

class t_2(val backgroundContext: CoroutineContext) : Handler(Looper.getMainLooper()) {
    @Volatile
    var sessionId: String? = null
        private set

    override fun handleMessage(msg: Message) {
        // Ignores msg.what; the library acts only on session updates.
        sessionId = msg.data?.getString("SessionUpdateExtra") ?: sessionId
    }
}
