// Stand-ins for library suspend lambdas under these names: a pending suspend action, and a FlowCollector lambda
// that hands each value to its owner.
package effects

import kotlinx.coroutines.flow.FlowCollector
import motion.FlowHolder
import sessions.SessionObserver

typealias PendingAction = suspend () -> Unit

/** Kind 3 hands each value to a [FlowHolder], kind 5 to a [SessionObserver]. */
class ValueCollector(private val owner: Any?, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            3 -> (owner as FlowHolder).onValue(value)
            5 -> (owner as SessionObserver).onUpdate(value)
            else -> throw IllegalStateException("no collector of kind $kind")
        }
    }
}
