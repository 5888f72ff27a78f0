// Stand-in for activity-compose BackHandler's internals (not served here): the dispatcher-owner local and a handler's state.
package backhandling

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import app.platform.RegistrationPair
import backpress.BackDispatcherOwner
import navigation.BackCallback
import navigation.EventHandler
import navinfo.NavInfo

object BackLocals {
    /** activity-compose's LocalOnBackPressedDispatcherOwner; null unless the host provides one. */
    @JvmField val dispatcherOwner: ProvidableCompositionLocal<BackDispatcherOwner?> = compositionLocalOf { null }
}

/** The identity of one back handler: its owner and its place in the composition. */
data class BackHandlerKey(val owner: Any, val compoundKeyHash: Int)

/**
 * One back handler: the handler and callback it registers (as a RegistrationPair) both call the newest onBack while
 * the handler is enabled.
 */
class BackHandlerState private constructor(val key: BackHandlerKey, private val relay: Relay) :
    RegistrationPair(EventHandler { relay.fire() }, BackCallback { relay.fire() }) {
    constructor(key: BackHandlerKey) : this(key, Relay())

    var info: NavInfo? = null

    var onBack: () -> Unit
        get() = relay.onBack
        set(value) {
            relay.onBack = value
        }

    var enabled: Boolean
        get() = relay.enabled
        set(value) {
            relay.enabled = value
        }

    private class Relay {
        var onBack: () -> Unit = {}
        var enabled = false

        fun fire() {
            if (enabled) onBack()
        }
    }
}
