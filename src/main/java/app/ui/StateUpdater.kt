/*
 * Each call writes its argument into state, which recomposes its readers; kind is stored but never
 * read here.
 */
package app.ui

import androidx.compose.runtime.MutableState

/** A setter over [state], handed to a callback that reports a new value. */
class StateUpdater(val state: MutableState<Any?>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
