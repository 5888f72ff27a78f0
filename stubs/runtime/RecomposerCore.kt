// Stand-in for the Recomposer's private shutdown state: only the members this project calls.
package runtime

import androidx.compose.runtime.Recomposer
import kotlinx.coroutines.flow.MutableStateFlow

/** The lock, the cause the Recomposer was closed with and its run state. */
class RecomposerCore {
    val stateLock = Any()
    var closeCause: Throwable? = null
    val state = MutableStateFlow(Recomposer.State.Inactive)
}
