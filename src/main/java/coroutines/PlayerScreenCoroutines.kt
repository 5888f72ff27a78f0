/*
 * Exposes the empty coroutine context and the suspension marker as static fields, so callers
 * outside Kotlin can read them by plain field access.
 */
package coroutines

// Names for the Kotlin coroutine types that PlayerBridge's library helpers use.

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object EmptyContext {
    @JvmField val instance: CoroutineContext = EmptyCoroutineContext
}

/** The suspension marker (kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED). */
object SuspendMarker {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
