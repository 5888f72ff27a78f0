// Stand-in for the tracker listener WorkManager's BaseConstraintController registers: each state becomes met or not met.
package constraints

import kotlinx.coroutines.channels.ProducerScope

class ControllerListener(private val controller: ConstraintController, private val producer: ProducerScope<Any?>) {
    fun onConstraintChanged(newValue: Any?) {
        val state = if (controller.isConstrained(newValue)) UnmetConstraints(controller.reason) else ConstraintsMet
        producer.channel.trySend(state)
    }
}
