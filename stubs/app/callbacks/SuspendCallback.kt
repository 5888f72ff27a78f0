// Stand-in for a merged Compose runtime suspend lambda under this name: kind 24 runs a recomposer's block with its
// parent frame clock (Recomposer.recompositionRunner).
package app.callbacks

import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SuspendCallback(
    private val block: Any?,
    private val clock: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        24 -> (block as runtime.RecompositionBlock).invoke(scope, clock as MonotonicFrameClock)
        else -> throw IllegalStateException("no block of kind $kind")
    }
}
