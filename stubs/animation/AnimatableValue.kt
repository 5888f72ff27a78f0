// Stand-in for Compose's Animatable<Float> with its compiled animateTo$default, and AnimationState / AnimationSpecKt
// under the names decompiled code uses.
package animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.animateTo
import continuations.suspendThrough
import kotlin.coroutines.Continuation

/** A float [Animatable]. */
class AnimatableValue(initialValue: Float) {
    val animatable = Animatable(initialValue)

    val value: Float get() = animatable.value

    /**
     * animateTo ignores defaults, so only a null spec picks the default spring; it takes no
     * initial velocity or block.
     */
    companion object {
        /** Animatable's default: a spring that settles within 0.01. */
        private val defaultSpring = androidx.compose.animation.core.spring(visibilityThreshold = Spring.DefaultDisplacementThreshold)

        /** Animates [value] to [target] with [spec], or the default spring when null. */
        fun animateTo(value: AnimatableValue, target: Float, spec: AnimationSpec<Float>?, cont: Continuation<*>, defaults: Int): Any? =
            suspendThrough(cont) { value.animatable.animateTo(target, spec ?: defaultSpring) }
    }
}

typealias AnimationState = androidx.compose.animation.core.AnimationState<Float, AnimationVector1D>

/**
 * Unlike spring, animate ignores defaults and uses spec and sequentialAnimation as passed.
 */
object AnimationSpecs {
    /** spring(); bits 1, 2 and 4 of [defaults] take the default damping ratio, stiffness and threshold. */
    fun spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: Float, defaults: Int): SpringSpec<Float> =
        androidx.compose.animation.core.spring(
            if (defaults and 1 != 0) Spring.DampingRatioNoBouncy else dampingRatio,
            if (defaults and 2 != 0) Spring.StiffnessMedium else stiffness,
            if (defaults and 4 != 0) null else visibilityThreshold,
        )

    /** AnimationState.animateTo: animates [state] to [target]; a null [block] observes nothing. */
    fun animate(
        state: AnimationState,
        target: Float,
        spec: AnimationSpec<Float>,
        sequentialAnimation: Boolean,
        block: ((AnimationScope<Float, AnimationVector1D>) -> Unit)?,
        cont: Continuation<*>,
        defaults: Int,
    ): Any? = suspendThrough(cont) { state.animateTo(target, spec, sequentialAnimation) { block?.invoke(this) } }
}
