// Stand-in for androidx.concurrent-futures' CallbackToFutureAdapter (not served): the Completer, the Resolver
// that is handed one, and the future it completes.
package androidx.concurrent.futures

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

class CallbackToFutureAdapter private constructor() {
    /**
     * This stub has no setCancelled, and a Completer dropped unset leaves its future pending. The
     * library fails that future once the Completer is garbage-collected.
     */
    class Completer<T> {
        @JvmField
        val future: SettableFuture<T> = SettableFuture.create()

        /** Completes the future with [value]; false when it was already complete. */
        fun set(value: T): Boolean = future.set(value)

        /** Fails the future with [throwable]; false when it was already complete. */
        fun setException(throwable: Throwable): Boolean = future.setException(throwable)
    }

    fun interface Resolver<T> {
        /** Hands [completer] to the asynchronous work; the result is a label for debugging. */
        fun attachCompleter(completer: Completer<T>): Any?
    }

    class SafeFuture<T>(@JvmField val delegate: ListenableFuture<T>)
}
