// Stand-in for androidx.concurrent-futures' CallbackToFutureAdapter (not served): the Completer (h_2: a sets, b
// fails), the Resolver (i_2: f attaches a completer) and the future it completes (k_2, its delegate o).
package e1

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

class h_2<T> {
    @JvmField
    val future: SettableFuture<T> = SettableFuture.create()

    /** Completes the future with [value]; false when it was already complete. */
    fun a(value: T): Boolean = future.set(value)

    /** Fails the future with [throwable]; false when it was already complete. */
    fun b(throwable: Throwable): Boolean = future.setException(throwable)
}

fun interface i_2<T> {
    /** Hands [completer] to the asynchronous work; the result is a label for debugging. */
    fun f(completer: h_2<T>): Any?
}

class k_2<T>(@JvmField val o: ListenableFuture<T>)
