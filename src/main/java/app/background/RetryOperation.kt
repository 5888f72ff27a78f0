// Stand-ins for the unknown suspend operation whose state RetryContinuation holds (its body is gone).
package app.background

import kotlin.coroutines.Continuation

/** One step of a retried operation. */
class RetryStep(val attempt: Int)

/** The operation RetryContinuation resumes: a resumed call returns the value it was resumed with. */
open class RetryOperation {
    open fun execute(input: Any?, completion: Continuation<*>): Any? {
        // Any continuation other than a RetryContinuation yields null.
        val data = (completion as? RetryContinuation)?.data
        // A Result is unwrapped, rethrowing a stored failure; any other value, null included, is
        // returned as is.
        return if (data is Result<*>) data.getOrThrow() else data
    }
}
