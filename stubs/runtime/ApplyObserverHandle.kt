// Stand-in for the merged Compose runtime lambda that registering an apply observer returns: its dispose() takes the
// observer off the apply observers.
package runtime

import androidx.compose.runtime.snapshots.ObserverHandle

class ApplyObserverHandle(private val observer: Any?, private val kind: Int) : ObserverHandle {
    override fun dispose() {
        synchronized(SnapshotGlobals.lock) {
            SnapshotGlobals.applyObservers = SnapshotGlobals.applyObservers.filter { it !== observer }
        }
    }
}
