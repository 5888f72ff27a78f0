// Stand-in for Room's TransactionElement under its R8 name: the context element of a running transaction; n is its key.
package a2

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

class p_2(val transactionDispatcher: ContinuationInterceptor) : AbstractCoroutineContextElement(n) {
    companion object n : CoroutineContext.Key<p_2>
}
