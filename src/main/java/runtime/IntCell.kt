// Own helper for the invented names runtime.IntCell / runtime.LongCell: current()/update() over Compose's
// MutableIntState / MutableLongState.
package runtime

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState

/**
 * Reads and writes go through Compose snapshot state, so calling update recomposes every
 * composable that reads current.
 */
class IntCell(@JvmField val state: MutableIntState) {
    fun current(): Int = state.intValue

    fun update(value: Int) {
        state.intValue = value
    }
}

/**
 * Works like IntCell for Long values and stores them through MutableLongState without boxing.
 */
class LongCell(@JvmField val state: MutableLongState) {
    fun current(): Long = state.longValue

    fun update(value: Long) {
        state.longValue = value
    }
}
