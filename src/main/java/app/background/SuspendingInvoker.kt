/*
 * Holds two one-argument suspend lambdas keyed by kind. Kind 0 calls a captured function with
 * itself as the continuation and returns what that function returns. Kind 1 sets the captured
 * AwaitingRequest's holder active, stores a new cancellable continuation on the request and waits
 * on it. invoke treats its only argument as the completion, builds a fresh copy through create and
 * starts it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.background

import app.ui.AwaitingRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CancellableContinuationImpl

private typealias PendingCall = (Continuation<Any?>) -> Any?

/**
 * One-argument suspend lambdas sharing one class; [kind] selects the body.
 */
internal class SuspendingInvoker(val captured: Any?, completion: Continuation<*>?, val kind: Int) :
        SuspendLambda(1, completion as Continuation<Any?>?), Function1<Any?, Any?> {
    var label: Int = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        // Kind 0 is kept and every other kind becomes 1, so the copy takes the same invokeSuspend
        // branch as this instance while sharing its captured value.
        val invoker: SuspendingInvoker = when (kind) {
            0 -> SuspendingInvoker(captured, completion, 0)
            else -> SuspendingInvoker(captured, completion, 1)
        }
        return invoker as Continuation<Unit>
    }

    override fun invoke(p1: Any?): Any? {
        val completion = p1 as Continuation<*>
        when (kind) {
            0 -> return (create(completion) as SuspendingInvoker).invokeSuspend(Result.success(Unit))
            else -> return (create(completion) as SuspendingInvoker).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                var value: Any? = result.value
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val call = captured as PendingCall
                    label = 1
                    // Passing this lets the call resume this lambda later. Whatever the call
                    // returns, including a suspension marker, is handed back unchanged.
                    value = call.invoke(this)
                }
                return value
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val request = captured as AwaitingRequest
                    label = 1
                    // Suspends until the request's stored continuation is resumed elsewhere.
                    val continuation = CancellableContinuationImpl<Any?>(intercepted(), 1)
                    // Links the continuation to the caller's job, so cancelling that job cancels
                    // the wait.
                    continuation.initCancellability()
                    val holder = request.holder
                    holder.active.value = true
                    request.continuation = continuation
                    // getResult returns COROUTINE_SUSPENDED unless the continuation was already
                    // resumed or cancelled, in which case it returns at once or throws.
                    if (continuation.getResult() === suspended) {
                        return suspended
                    }
                }
                // Any value later used to resume the stored continuation is discarded; the lambda
                // completes with Unit.
                return Unit
            }
        }
    }
}
