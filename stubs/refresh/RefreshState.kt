// Stand-in for a material pull-to-refresh state: the indicator's offset animation and the shown refreshing flag.
package refresh

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class RefreshState(
    val offsetAnimator: OffsetAnimator = OffsetAnimator(),
    val display: Display = Display(),
) {
    /** Animates the indicator offset. */
    class OffsetAnimator {
        private val animatable = Animatable(0f)

        /** The current offset in pixels. */
        val offset: Float get() = animatable.value

        suspend fun animateTo(target: Float) {
            animatable.animateTo(target)
        }
    }

    /** What the indicator shows. */
    class Display(val refreshing: MutableState<Boolean> = mutableStateOf(false))
}
