// Stand-in for a library object that refreshes its data once per call.
package refresh

class Refresher(private val action: suspend () -> Unit) {
    suspend fun refresh() = action()
}
