/*
 * Runs as the LaunchedEffect block of ConstrainedBoxContent and shares that composable's position,
 * velocity, colour and size states. Each step adds the velocity to the position and clamps the
 * result inside the bounds. It flips the velocity component of every edge it touched, then waits
 * 16 ms. The loop ends when the scope is cancelled, as happens when an effect key changes.
 */
package app.layout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.random.Random

/**
 * Moves [positionState] by the velocity in [velocityState] every 16 ms and reflects it off the
 * edges of a [maxWidth] x [maxHeight] area; each bounce picks a random colour.
 */
internal class EdgeBounceFling(
    private val maxWidth: Float,
    private val maxHeight: Float,
    private val initialVelocity: Offset,
    private val boxSize: MutableState<IntSize>,
    private val velocityState: MutableState<Offset>,
    private val positionState: MutableState<Offset>,
    private val colorState: MutableState<Color>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Zero bounds or an unmeasured box give nothing to bounce in, so the effect waits for a
        // restart with real sizes.
        if (maxWidth == 0F || maxHeight == 0F || boxSize.value == IntSize.Zero) return
        // A velocity with a zero component is replaced by the fallback.
        val current = ConstrainedBoxContent.readVelocity(velocityState)
        // For example, a stored velocity of (0, 5) is replaced by initialVelocity, while (3, -4)
        // carries over from an earlier run.
        velocityState.value = current.takeIf { it.x != 0F && it.y != 0F } ?: initialVelocity

        while (scope.isActive) {
            var x = positionState.value.x + ConstrainedBoxContent.readVelocity(velocityState).x
            var y = positionState.value.y + velocityState.value.y
            var velocity = velocityState.value
            val width = boxSize.value.width
            val height = boxSize.value.height
            var bounced: Boolean
            // For example, with maxWidth 300, a width of 50, x at 240 and a velocity x of 15, the
            // new x is 255. Since 255 + 50 ≥ 300, x is clamped to 250 and the velocity x becomes
            // -15.
            if (x <= 0F) {
                velocity = velocity.copy(x = -velocityState.value.x)
                bounced = true
                x = 0F
            } else if (x + width >= maxWidth) {
                x = maxWidth - width
                velocity = velocity.copy(x = -velocityState.value.x)
                bounced = true
            } else {
                bounced = false
            }
            // The vertical check runs independently, so hitting a corner flips both components in
            // the same step.
            if (y <= 0F) {
                velocity = velocity.copy(y = -velocityState.value.y)
                y = 0F
                bounced = true
            } else if (y + height >= maxHeight) {
                y = maxHeight - height
                velocity = velocity.copy(y = -velocityState.value.y)
                bounced = true
            }
            // The position and velocity are written only after both axes are resolved.
            positionState.value = Offset(x, y)
            velocityState.value = velocity
            if (bounced) {
                colorState.value = Color(Random.nextFloat(), Random.nextFloat(), Random.nextFloat())
            }
            // The 16 ms delay paces the loop at about one step per frame and is where cancellation
            // takes effect.
            delay(16L)
        }
    }
}
