// Own merged lambda callbacks.DefaultCallback: kind 9 is the no-op reply callback.
package callbacks

class DefaultCallback(private val kind: Int) : (Result<Unit>) -> Unit {
    /**
     * Discards the result, success or failure; kind changes nothing.
     */
    override fun invoke(result: Result<Unit>) {}
}
