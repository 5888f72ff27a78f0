// Stand-in for the Kotlin standard library's createCoroutineUnintercepted frames (internal there): only what this project calls.
package intrinsics

import frames.BaseFrame
import frames.InterceptableFrame
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Runs [block] (receiver, continuation) -> result once when resumed, and completes [completion] with its result. */
private fun runOnce(started: Boolean, result: Result<Any?>, completion: Continuation<Any?>, receiver: Any?, block: (Any?, Any?) -> Any?) {
    check(!started) { "This coroutine had already completed" }
    val outcome = try {
        result.getOrThrow()
        // The block gets completion itself, not this frame as in the stdlib, so a resume after
        // suspending bypasses the frame; a second resume of the frame fails the check instead of
        // completing.
        block(receiver, completion)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        return
    }
    if (outcome !== kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) completion.resumeWith(Result.success(outcome))
}

/** A coroutine over a suspend function object, in a context without interceptor. */
class RestrictedLambdaFrame(completion: Continuation<Any?>, private val receiver: Any?, private val block: (Any?, Any?) -> Any?) :
    BaseFrame(completion) {
    override val context: CoroutineContext get() = EmptyCoroutineContext
    private var started = false

    override fun resumeWith(result: Result<Any?>) {
        val wasStarted = started
        started = true
        runOnce(wasStarted, result, completion!!, receiver, block)
    }
}

/** A coroutine over a suspend function object in [context]. */
class LambdaFrame(completion: Continuation<Any?>, context: CoroutineContext, private val block: (Any?, Any?) -> Any?, private val receiver: Any?) :
    InterceptableFrame(completion, context) {
    private var started = false

    override fun resumeWith(result: Result<Any?>) {
        val wasStarted = started
        started = true
        runOnce(wasStarted, result, completion!!, receiver, block)
    }
}

/** The frame a suspend function is started with: it passes its result on to [continuation]. */
class WrapperFrame(continuation: Continuation<Any?>, context: CoroutineContext) : InterceptableFrame(continuation, context) {
    override fun resumeWith(result: Result<Any?>) = completion!!.resumeWith(result)
}

class RestrictedWrapperFrame(continuation: Continuation<Any?>) : BaseFrame(continuation) {
    override val context: CoroutineContext get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) = completion!!.resumeWith(result)
}
