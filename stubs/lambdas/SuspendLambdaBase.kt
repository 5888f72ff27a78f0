// Stand-in for the Kotlin compiler's SuspendLambda (internal to the stdlib) in its compiled form: invokeSuspend takes
// the raw resume value, and create takes and returns a plain continuation.
package lambdas

import continuations.CoroutineContinuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A suspend lambda written as a state machine: [invokeSuspend] runs it up to its next suspension point and returns
 * COROUTINE_SUSPENDED there, or returns its result. A resume runs [invokeSuspend] again with the resumed value (a
 * failure arrives as a [ResumeFailure]); once the body finishes, its result goes to [completion].
 */
abstract class SuspendLambdaBase(
    /** The number of parameters of the lambda, the continuation included. */
    val arity: Int,
    private val completion: CoroutineContinuation?,
) : CoroutineContinuation {
    override val context: CoroutineContext
        get() = checkNotNull(completion) { "This continuation is already complete" }.context

    /** A new instance of this lambda, bound to [value] and [completion], that starts at its first state. */
    abstract fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome: Result<Any?> = try {
            // A failure arrives here as a ResumeFailure, where the stdlib passes a boxed
            // Result.Failure.
            val value = invokeSuspend(result.getOrElse { ResumeFailure(it) })
            if (value === COROUTINE_SUSPENDED) {
                return
            }
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        if (completion == null) {
            outcome.getOrThrow()
            return
        }
        // Resumes the completion by a nested call, where the stdlib's BaseContinuationImpl loops
        // up the chain and first releases the intercepted continuation.
        completion.resumeWith(outcome)
    }
}

/** A failed resume as [SuspendLambdaBase.invokeSuspend] receives it; helpers.CoreFunctions.throwOnFailure rethrows it. */
class ResumeFailure(@JvmField val exception: Throwable)
