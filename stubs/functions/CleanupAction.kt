// Stand-in for the awaitClose cleanup of WorkManager's constraint tracking: kind 6 unregisters the listener.
package functions

import constraints.ConstraintController
import constraints.ControllerListener

class CleanupAction(
    private val controller: ConstraintController,
    private val listener: ControllerListener,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6 -> controller.tracker.removeListener(listener)
            else -> throw IllegalArgumentException("unknown cleanup kind $kind")
        }
    }
}
