// Stand-in for Compose runtime's Recomposer internals (private there) under their R8 names: the state lock (c), the
// close cause (e), the state flow (u_3), the runner job (d), deriveStateLocked (y()), the known compositions (D()),
// the recomposer info (y) and the set of running recomposers (z).
package R

import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.Recomposer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class z0_2 {
    /** Guards the fields below. */
    val c = Any()

    /** Why the recomposer was closed; null while it is open. */
    var e: Throwable? = null

    val u_3 = MutableStateFlow(Recomposer.State.Inactive)

    /** The job of the running recomposition loop; null while none runs. */
    var d: Job? = null

    /** The compositions this recomposer drives. */
    val compositions: MutableList<ControlledComposition> = mutableListOf()

    /** Changed snapshot state reported by the apply observer and not yet handled. */
    val snapshotInvalidations: MutableSet<Any> = mutableSetOf()

    /** This recomposer's entry in the running set. */
    val y = Any()

    /** Sets the state from the fields, under [c]: Inactive with no runner, Idle or PendingWork with one. */
    fun y() {
        val current = u_3.value
        if (current <= Recomposer.State.ShuttingDown) {
            return
        }
        u_3.value = when {
            d == null -> Recomposer.State.Inactive
            snapshotInvalidations.isNotEmpty() -> Recomposer.State.PendingWork
            else -> Recomposer.State.Idle
        }
    }

    /** A copy of the compositions, taken under [c]. */
    fun D(): List<ControlledComposition> = compositions.toList()

    /** Records snapshot state changed by an applied snapshot. */
    fun onApplied(changed: Set<Any>) {
        synchronized(c) {
            snapshotInvalidations.addAll(changed)
            y()
        }
    }

    companion object {
        /** The running recomposers' entries, as an X.b_2 ordered set. */
        val z: MutableStateFlow<Any?> = MutableStateFlow(X.b_2.EMPTY)
    }
}
