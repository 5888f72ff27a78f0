// Stand-in for a library-internal class that DispatchingThunk's merged library lambdas name (not public in the
// served library): only the members those lambdas use.
package counters

fun interface CountHolder {
    fun get(): Int
}
