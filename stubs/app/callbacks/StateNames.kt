// Compiled-form names SwitchLambda kinds 10 to 16 call on public Compose and kotlinx classes.
package app.callbacks

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.FloatState
import kotlinx.coroutines.flow.MutableStateFlow

fun FloatState.floatValue(): Float = floatValue

fun Animatable<*, *>.currentValue(): Any? = value

/** Records a write of value in the composition (a Recomposer write observer). */
fun ControlledComposition.record(value: Any?) {
    if (value != null) {
        recordWriteOf(value)
    }
}

/**
 * Sets the state to value unless expected is non-null and differs from the current state, as
 * StateFlow's updateState does; a null expected sets it unconditionally.
 */
fun <T> MutableStateFlow<T>.compareAndUpdate(expected: T?, value: T): Boolean {
    if (expected == null) {
        this.value = value
        return true
    }
    return compareAndSet(expected, value)
}
