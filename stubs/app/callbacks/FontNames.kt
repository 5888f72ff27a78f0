// Names SwitchLambda's font resolution (kind 17) uses: the fallback typeface and the task that runs an
// asynchronous font load.
package app.callbacks

import fonts.AsyncLoader
import fonts.FontRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Makes the typeface used when a font cannot be loaded. */
typealias FallbackResolver = (FontRequest) -> Any?

/** Runs the loader's font loading (the suspend lambda Compose launches for it). */
class LoaderTask(
    private val loader: AsyncLoader,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loader.load()
    }
}
