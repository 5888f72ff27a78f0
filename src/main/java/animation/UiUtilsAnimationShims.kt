/*
 * Offers Compose animation functions in plain-call form for UiUtils' composables: a linear easing,
 * a tween builder, and infinite-transition helpers that remember a transition, repeat a spec
 * forever and animate a Float between two values. The members that take a composer run their body
 * through composeCall with it, and animateFloat wraps the resulting State in AnimatedValue, so
 * callers read the current value from state.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package animation

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.google.common.util.concurrent.*

object Easings {
    @JvmField val linear: Easing = LinearEasing
}

/**
 * Only duration and easing are set; the start delay keeps tween's default of zero.
 */
fun TweenSpecification(durationMillis: Int, easing: Easing): DurationBasedAnimationSpec<Float> = tween(durationMillis, easing = easing)

/** An animated value; [state] holds the current value. */
class AnimatedValue(val state: State<Float>)

object InfiniteAnimations {
    fun rememberInfiniteTransition(composer: Composer): InfiniteTransition =
        composeCall(composer) { rememberInfiniteTransition() }

    // Repetition uses the default restart mode.
    fun infiniteRepeatable(animation: DurationBasedAnimationSpec<Float>): InfiniteRepeatableSpec<Float> =
        androidx.compose.animation.core.infiniteRepeatable(animation)

    fun animateFloat(transition: InfiniteTransition, initial: Float, target: Float, spec: InfiniteRepeatableSpec<Float>, composer: Composer): AnimatedValue =
        composeCall(composer) { AnimatedValue(transition.animateFloat(initial, target, spec)) }
}
