// Stand-in for firebase-sessions' SessionLifecycleClient under its R8 name: the connection to the session lifecycle
// service (r) and the lifecycle events for it (E), queued until it is connected.
package K2

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.CoroutineContext

class i_2(val backgroundContext: CoroutineContext) {
    @Volatile
    private var service: Messenger? = null

    private val queued = LinkedBlockingQueue<Message>()

    val r: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            service = binder?.let { Messenger(it) }
            drain()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    /** Sends lifecycle event [what] to the service, or keeps it until the service is connected. */
    fun E(what: Int) {
        queued.add(Message.obtain(null, what))
        drain()
    }

    private fun drain() {
        val target = service ?: return
        while (true) {
            // A failing send throws out of drain; the library catches RemoteException and queues
            // the message again.
            target.send(queued.poll() ?: return)
        }
    }
}
