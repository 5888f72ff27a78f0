// Stand-in for a Compose pointer-input internal that OpenSessionCoroutine's merged library code names (not
// public in the served library).
package node

fun interface TimeoutHandler {
    suspend fun handle(timeoutMillis: Long)
}

class HandlerNode(val handler: TimeoutHandler)
