/*
 * Holds two three-argument suspend lambdas told apart by kind. Kind 0 captures a DataController
 * and awaits DataController.onCollectionComplete. Kind 1 takes a ReadContext from the first
 * argument and returns ReadContext.readCurrent. Each invoke builds a fresh instance bound to the
 * continuation in the third argument and starts it. label records whether the body has already
 * run, so a resume only checks the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.background

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Three-argument suspend lambdas sharing one class; [kind] selects the body.
 */
class DelayedAction : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {
    var label: Int = 0
    val kind: Int
    var captured: Any? = null

    /**
     * This constructor always sets kind 1, whatever arity is passed, and leaves captured null
     * until the caller assigns it.
     */
    constructor(arity: Int, completion: Continuation<*>?) : super(arity, completion as Continuation<Any?>?) {
        kind = 1
    }

    constructor(controller: DataController, completion: Continuation<*>?) : super(3, completion as Continuation<Any?>?) {
        kind = 0
        captured = controller
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val completion = p3 as Continuation<*>
                // The second argument is never read in either branch, and the new instance reuses
                // this one's captured controller.
                return DelayedAction(captured as DataController, completion).invokeSuspend(Result.success(Unit))
            }
            else -> {
                val context = p1 as ReadContext
                val completion = p3 as Continuation<*>
                val action = DelayedAction(3, completion)
                action.captured = context
                return action.invokeSuspend(Result.success(Unit))
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                // A label of 1 means the body suspended and is now being resumed. Any other
                // nonzero label is an invalid state and throws.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val controller = captured as DataController
                    // label is set before the call so that, if the call suspends, the later resume
                    // takes the label 1 branch instead of calling again.
                    label = 1
                    if (DataController.onCollectionComplete(controller, this) === suspended) {
                        return suspended
                    }
                }
                // Kind 0 returns Unit whether the call finished at once or through a resume, so
                // the awaited value is dropped.
                return Unit
            }
            else -> {
                var value: Any? = result.value
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val context = captured as ReadContext
                    label = 1
                    value = ReadContext.readCurrent(context, this)
                }
                return value
            }
        }
    }
}
