// Stand-in for Compose runtime's snapshot globals (SnapshotKt, internal there) under their R8 names: the empty
// observer (a), the lock (c), advanceGlobalSnapshot (e) and the apply observers (h).
package d0

object l {
    val a: (Any?) -> Unit = { }

    val c = Any()

    @Volatile
    var h: List<Any?> = emptyList()

    /** Advances the global snapshot, telling [observer] about it. */
    fun e(observer: (Any?) -> Unit) {
        synchronized(c) {
            observer(null)
        }
    }
}
