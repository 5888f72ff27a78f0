// Stand-in for a library-internal class that DispatchingThunk's merged library lambdas name (not public in the
// served library): only the members those lambdas use.
package patterns

class TextMatcher(private val regex: Regex) {
    fun check(input: CharSequence): Boolean = regex.matches(input)
}
