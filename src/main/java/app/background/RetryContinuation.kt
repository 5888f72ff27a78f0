@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.background

import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state for [RetryOperation.execute]. */
class RetryContinuation(
    val host: RetryOperation,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var savedFirst: Any? = null
    var savedSecond: Any? = null
    var savedThird: Any? = null
    var savedRef: Ref.ObjectRef<Any?>? = null
    var savedStep: RetryStep? = null

    /** Captured resume value from the CPS state machine. */
    var data: Any? = null

    /** State-machine label; the sign bit marks a resumed call. */
    var flags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        data = result
        // Setting the sign bit tells execute to restore the saved fields from this object rather
        // than start a new call.
        flags = flags or Int.MIN_VALUE
        return host.execute(null, this)
    }
}
