// Stand-in for kotlin.coroutines.Continuation under the name the decompiled suspend lambdas use, with the one helper
// that lets their hand-written state machines call a real suspend function with an explicit continuation.
package continuations

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias CoroutineContinuation = Continuation<Any?>

/**
 * Runs [block] with [cont] as its completion: returns the block's value when it finishes at once, or
 * COROUTINE_SUSPENDED when it suspends, in which case [cont] is resumed with the value later.
 */
@Suppress("UNCHECKED_CAST")
fun <T> suspendThrough(cont: Continuation<*>, block: suspend () -> T): Any? =
    block.startCoroutineUninterceptedOrReturn(cont as Continuation<T>)
