// Stand-in for a suspend predicate lambda: kind 2 is Recomposer.join's test for a shut-down recomposer.
package datastore

import androidx.compose.runtime.Recomposer
import kotlin.coroutines.Continuation

class PredicateLambda(
    private val arity: Int,
    private val completion: Continuation<Any?>?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /** Called as a suspend (Any?) -> Boolean; it never suspends. */
    override fun invoke(value: Any?, continuation: Any?): Any? = when (kind) {
        2 -> value == Recomposer.State.ShutDown
        else -> throw IllegalArgumentException("unknown predicate kind $kind")
    }
}
