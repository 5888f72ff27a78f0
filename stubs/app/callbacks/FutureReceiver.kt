// Stand-in for the party WorkManager awaits a ListenableFuture for: it gets the future's outcome.
package app.callbacks

fun interface FutureReceiver {
    fun onResult(result: Result<Any?>)
}
