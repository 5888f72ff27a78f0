// The coroutine base classes used here are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.backgroundtasks

import kotlin.jvm.internal.Ref
import app.util.AppUtils
import com.bbflight.background_downloader.Task

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the state of resolveTaskUrl across a suspension so the call can continue where it stopped.
 */
internal class ResumeContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var input: Any? = null
    var target: Task? = null
    var firstRef: Ref.ObjectRef<Any?>? = null
    var secondRef: Ref.ObjectRef<Any?>? = null
    var result: Result<Any?> = Result.success(null)
    var stateFlags: Int = 0
    override fun invokeSuspend(
        result: Result<Any?>
    ): Any? {
        this.result = result
        // Sign bit tells the suspend function it is being resumed
        this.stateFlags = this.stateFlags or Integer.MIN_VALUE
        // The arguments are null because the resumed call takes its state from this object.
        return AppUtils.resolveTaskUrl(null, null, this as Continuation<Unit>)
    }

}
