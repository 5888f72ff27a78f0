// Stand-in for kotlinx.coroutines internals (ScopeCoroutine, CompletedExceptionally, job states, DispatchException).
package jobs

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** A failed completion: its cause. */
class FailedResult(@JvmField val cause: Throwable, handled: Boolean) {
    var handled: Boolean = handled
        private set

    fun makeHandled(): Boolean {
        val was = handled
        handled = true
        return !was
    }

    override fun toString(): String = "FailedResult[$cause]"
}

/** A dispatcher failed to dispatch a task; [n] is the cause. */
class DispatchException(@JvmField val n: Throwable) : Exception(n.message, n)

object JobStates {
    /** The state returned while completion waits for child jobs. */
    @JvmField val waitingChildren: Any = Any()

    /**
     * Returns the state as is, where kotlinx unwraps a boxed incomplete state here.
     */
    fun unbox(state: Any?): Any? = state
}

/** A scope that completes once, with a value or a FailedResult, and then resumes [uCont] with it. */
open class ScopedJob(override val context: CoroutineContext, @JvmField val uCont: Continuation<Any?>) : Continuation<Any?> {
    private var completed = false
    private var state: Any? = null

    fun markFailed(failure: FailedResult) {
        tryComplete(failure)
    }

    /** Completes with [result] unless already complete, and returns the final state. */
    fun tryComplete(result: Any?): Any? {
        // Never waits for child jobs here, so waitingChildren never comes back, as kotlinx's
        // makeCompletingOnce can.
        if (!completed) {
            completed = true
            state = result
        }
        return state
    }

    /** Called after the scope completed in the caller's frame; that caller takes the state, so nothing is resumed. */
    open fun afterResume() {}

    override fun resumeWith(result: Result<Any?>) {
        val final = tryComplete(result.fold({ it }, { FailedResult(it, false) }))
        uCont.resumeWith(if (final is FailedResult) Result.failure(final.cause) else Result.success(final))
    }
}
