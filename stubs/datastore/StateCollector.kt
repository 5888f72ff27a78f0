// Stand-in for a flow collector lambda: kind 1 hands every collected value to its owner.
package datastore

import kotlinx.coroutines.flow.FlowCollector
import platform.ComposeOwner

class StateCollector(private val owner: ComposeOwner, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> owner.update(value)
            else -> throw IllegalArgumentException("unknown collector kind $kind")
        }
    }
}
