/*
 * Plain holders for the objects that release and effect logic elsewhere removes, unregisters or
 * switches. Nothing here adds, removes or locks anything, so each collection behaves as whatever
 * mutable collection its creator passes in. DispatcherChoice carries two nullable dispatchers, and
 * RegistrationPair carries the handler and callback registered with each of them. RecomposerHolder
 * refers to more of itself through children, so holders can form a tree. OwnerHolder's active flag
 * is a Compose state that starts false, so composables that read it recompose when it changes.
 */
package app.platform

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import navigation.BackCallback
import navigation.BackDispatcher
import navigation.EventDispatcher
import navigation.EventHandler

/** Holds the observers that a ResourceReleaser of kind 2 removes one of. */
class ResourceOwner(val observers: MutableCollection<Any?>)

/**
 * Which of two back dispatchers is in use (ResourceReleaser kind 6, the back handler's effect in SwitchLambda
 * kind 27).
 */
class DispatcherChoice(val preferred: EventDispatcher?, val fallback: BackDispatcher?)

/**
 * The registrations made with the preferred or the fallback back dispatcher (ResourceReleaser kind 6, SwitchLambda
 * kind 27).
 */
open class RegistrationPair(val preferredHandle: EventHandler, val fallbackCallback: BackCallback) {
    interface Handle {
        fun unregister()
    }

    interface Callback {
        fun remove()
    }
}

/**
 * Holds the entries that SwitchLambda's default branch adds (and sets active) and a ResourceReleaser of kind 7
 * removes.
 */
class OwnerHolder(
    val entries: MutableCollection<OwnerEntry>,
    val active: MutableState<Boolean> = mutableStateOf(false),
)

class OwnerEntry

/** A node with child holders and entry handlers (ResourceReleaser kinds 8 to 10). */
class RecomposerHolder(val children: MutableCollection<RecomposerHolder>, val handlers: MutableCollection<Any?>)

/** A state whose value, when set, is a HolderValue (ResourceReleaser kind 9). */
class HolderRef(val state: State<Any?>)

class HolderValue(val handler: Any?)

interface EntryHandler
