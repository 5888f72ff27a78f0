// Stand-in for Compose runtime's MonotonicFrameClockKt: the frame clock of a coroutine context.
package runtime

import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.monotonicFrameClock
import kotlin.coroutines.CoroutineContext

object FrameClocks {
    /** The MonotonicFrameClock of [context]; throws when the context has none. */
    @OptIn(ExperimentalComposeApi::class)
    fun frameClockOf(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock
}
