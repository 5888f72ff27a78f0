// The coroutine base classes used here are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.backgroundtasks

import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the state of updateTaskState between suspensions. manager is the object that the resumed
 * call runs on.
 */
internal class TaskStateContinuation(
    manager: TaskStateManager,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var arg3: Any? = null
    var arg2: Any? = null
    var path: String? = null
    var holder: TaskStateHolder? = null
    var flagRef: Ref.BooleanRef? = null
    var refValue : Ref.ObjectRef<Any?>? = null
    var mutex: Mutex? = null
    var flag: Boolean = false
    var result: Result<Any?> = Result.success(null)
    var stateFlags = 0

    val manager: TaskStateManager

    init {
        this.manager = manager
    }

    override fun invokeSuspend(
        result: Result<Any?>
    ): Any? {
        this.result = result
        // Sign bit tells the suspend function it is being resumed
        this.stateFlags = this.stateFlags or Integer.MIN_VALUE
        // The arguments are null because the resumed call reads its saved state from this object.
        return manager.updateTaskState(null, null, null, this as Continuation<Unit>)
    }

}
