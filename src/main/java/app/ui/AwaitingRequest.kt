/*
 * Holds a waiting coroutine's continuation, null until a caller stores one, beside a holder of a
 * Compose flag; nothing here sets or resumes either.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellableContinuation

/**
 * A request that waits until something resumes [continuation]; while it waits, [holder]'s active
 * flag is set.
 */
class AwaitingRequest(val holder: Holder) {
    var continuation: CancellableContinuation<Any?>? = null

    class Holder(val active: MutableState<Boolean>)
}
