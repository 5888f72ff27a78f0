// Stand-in for a Compose material3 suspend lambda that hands an input event to a dismiss handler.
package effects

import input.InputEvent
import kotlinx.coroutines.CoroutineScope
import material.DismissHandler
import kotlin.coroutines.Continuation

class SuspendTask(
    private val event: InputEvent,
    private val handler: DismissHandler,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        handler.dismiss(event)
    }
}
