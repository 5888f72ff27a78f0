// Stand-in for Compose runtime BroadcastFrameClock's awaiter list (SwitchLambda kind 0): only the members this project calls.
package app.callbacks

import kotlin.coroutines.Continuation

/** The frame awaiters still waiting; a cancelled awaiter is removed. */
class WaiterQueueOwner {
    val waiters: MutableList<Waiter> = mutableListOf()
}

/** A frame callback and the continuation resumed with its result. */
class Waiter(val onFrame: (Long) -> Any?, val continuation: Continuation<Any?>)
