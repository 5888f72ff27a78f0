// Stand-in for the Kotlin standard library's coroutine frames (BaseContinuationImpl, ContinuationImpl; internal there).
package frames

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * resumeWith stays abstract here; the standard library's BaseContinuationImpl implements it by
 * running invokeSuspend and resuming completion.
 */
abstract class BaseFrame(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    /** A fresh frame for [value] that completes into [completion]; a frame that cannot be restarted refuses. */
    open fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
}

abstract class InterceptableFrame(completion: Continuation<Any?>?, private val frameContext: CoroutineContext) : BaseFrame(completion) {
    override val context: CoroutineContext get() = frameContext

    private var interceptedFrame: Continuation<Any?>? = null

    /** This frame as the context's interceptor wraps it (itself without one); computed once. */
    fun intercepted(): Continuation<Any?>? =
        interceptedFrame ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this).also { interceptedFrame = it }
}
