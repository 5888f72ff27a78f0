// Stand-in for WorkManager's ConstraintTracker: a system state read on start and pushed to its listeners.
package constraints

/**
 * There is no addListener here; the library's starts tracking on the first listener and sends each
 * new one the current state.
 */
abstract class ConstraintTracker {
    /** Guards listeners and currentState. */
    val lock = Any()

    /** The listeners registered on this tracker. */
    val listeners = LinkedHashSet<ControllerListener>()

    /** The last state read or reported. */
    var currentState: Any? = null

    /** Reads the state from the system. */
    abstract fun readSystemState(): Any?

    /** Starts watching the system for changes. */
    abstract fun startTracking()

    /** Stops watching the system. */
    abstract fun stopTracking()

    /** Removes [listener]; tracking stops when the last one goes. */
    fun removeListener(listener: ControllerListener) {
        synchronized(lock) {
            if (listeners.remove(listener) && listeners.isEmpty()) stopTracking()
        }
    }
}
