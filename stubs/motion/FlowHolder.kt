// Stand-ins for two library holders: one of a shared flow whose values it takes, one of an offset animation.
package motion

import animation.AnimationState
import kotlinx.coroutines.flow.SharedFlow

class FlowHolder(val flow: SharedFlow<Any?>, private val onValueChanged: (Any?) -> Unit) {
    fun onValue(value: Any?) = onValueChanged(value)
}

class OffsetHolder(val animatable: AnimationState)
