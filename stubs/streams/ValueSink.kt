// Stand-in for a library-internal class that DispatchingThunk's merged library lambdas name (not public in the
// served library): only the members those lambdas use.
package streams

fun interface ValueSink {
    fun offer(value: Any?)
}
