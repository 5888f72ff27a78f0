// Stand-in for background_downloader's request to start a task under the start throttle.
package downloader

/**
 * [action] starts the task. It returns true when the start keeps the throttle mutex, to be released
 * later by a null delay request, and false when the mutex can be released at once.
 */
class StartRequest(private val action: suspend () -> Boolean) {
    suspend fun start(): Boolean = action()
}
