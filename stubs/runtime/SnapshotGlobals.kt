// Stand-in for Compose runtime's snapshot globals (SnapshotKt, internal there): the empty observer, the lock,
// advanceGlobalSnapshot and the apply observers.
package runtime

object SnapshotGlobals {
    val emptyObserver: (Any?) -> Unit = { }

    val lock = Any()

    @Volatile
    var applyObservers: List<Any?> = emptyList()

    /** Advances the global snapshot, telling [observer] about it. */
    fun advanceGlobalSnapshot(observer: (Any?) -> Unit) {
        synchronized(lock) {
            // Only calls observer; Compose also advances the snapshot.
            observer(null)
        }
    }
}
