// The compiled form's state setter: `state.setValue(v)` is MutableState's `state.value = v` called by its JVM name.
package app.callbacks

import androidx.compose.runtime.MutableState

fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}
