// Stand-in for Compose runtime's Recomposer internals (private there): the state lock, the close cause, the state
// flow, the runner job, deriveStateLocked, the known compositions and the recomposer info; and the set of running
// recomposers (Recomposer.Companion) with removeRunning.
package runtime

import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.Recomposer
import immutable.PersistentOrderedSet
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class RecomposerInternals {
    /** Guards the fields below. */
    val stateLock = Any()

    /** Why the recomposer was closed; null while it is open. */
    var closeCause: Throwable? = null

    val state = MutableStateFlow(Recomposer.State.Inactive)

    /** The job of the running recomposition loop; null while none runs. */
    var runnerJob: Job? = null

    /** The compositions this recomposer drives. */
    val compositions: MutableList<ControlledComposition> = mutableListOf()

    /** Changed snapshot state reported by the apply observer and not yet handled. */
    val snapshotInvalidations: MutableSet<Any> = mutableSetOf()

    /** This recomposer's entry in the running set. */
    val recomposerInfo = Any()

    /** Sets the state from the fields, under [stateLock]: Inactive with no runner, Idle or PendingWork with one. */
    fun deriveStateLocked() {
        val current = state.value
        if (current <= Recomposer.State.ShuttingDown) {
            // Returns with every field kept; Compose's Recomposer also clears its known
            // compositions and pending invalidations here.
            return
        }
        state.value = when {
            runnerJob == null -> Recomposer.State.Inactive
            snapshotInvalidations.isNotEmpty() -> Recomposer.State.PendingWork
            else -> Recomposer.State.Idle
        }
    }

    /** A copy of the compositions, taken under [stateLock]. */
    fun knownCompositions(): List<ControlledComposition> = compositions.toList()

    /** Records snapshot state changed by an applied snapshot. */
    fun onApplied(changed: Set<Any>) {
        synchronized(stateLock) {
            // Changes are kept in any state here; Compose's apply observer records them only while
            // the state is Idle or PendingWork.
            snapshotInvalidations.addAll(changed)
            deriveStateLocked()
        }
    }
}

/** The running recomposers' entries, as a PersistentOrderedSet (Recomposer.Companion). */
object RunningRecomposers {
    val flow: MutableStateFlow<Any?> = MutableStateFlow(PersistentOrderedSet.EMPTY)

    /** Takes [info] out of the running recomposers. */
    fun remove(info: Any) {
        while (true) {
            val current = flow.value as PersistentOrderedSet
            if (flow.compareAndSet(current, current.minus(info))) {
                return
            }
        }
    }
}
