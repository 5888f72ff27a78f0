// Stand-in for a library state holder under its R8 name: a value kept in snapshot state.
package x

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class g0_2(initialValue: Any?) {
    var value: Any? by mutableStateOf(initialValue)
}
