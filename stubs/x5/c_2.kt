// Stand-in for firebase-sessions' FirebaseSessionsDependencies under its R8 name: a.b() is the registered subscribers.
package x5

import sessionsubscribers.SubscriberRegistry

class c_2 {
    fun b(): Map<String, Any> = SubscriberRegistry.subscribers()

    companion object {
        @JvmField
        val a = c_2()
    }
}
