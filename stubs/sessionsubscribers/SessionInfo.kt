// Stand-in for firebase-sessions' SessionSubscriber.SessionDetails and the registry of session subscribers
// (FirebaseSessionsDependencies).
package sessionsubscribers

import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation

class SessionInfo(val sessionId: String)

/**
 * getSubscribers returns at once; Firebase Sessions waits for each expected subscriber to
 * register.
 */
object SubscriberRegistry {
    val INSTANCE: SubscriberRegistry get() = this

    private val subscribers: MutableMap<String, Any> = ConcurrentHashMap()

    /** Registers [subscriber] under [name], replacing an earlier one of that name. */
    fun register(name: String, subscriber: Any) {
        subscribers[name] = subscriber
    }

    /** The registered subscribers by name. */
    fun subscribers(): Map<String, Any> = subscribers.toMap()

    /** The registered subscribers by name; [cont] is not needed, as registration never waits. */
    fun getSubscribers(cont: Continuation<*>): Any? = subscribers()
}
