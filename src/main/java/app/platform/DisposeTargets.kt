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
 * Which of two back dispatchers is in use (ResourceReleaser kind 6). The back handler's effect (SwitchLambda
 * kind 27, where it is named BackHandlerOwner) reads them as registration and dispatcher.
 */
class DispatcherChoice(val preferred: EventDispatcher?, val fallback: BackDispatcher?) {
    val registration: EventDispatcher? get() = preferred
    val dispatcher: BackDispatcher? get() = fallback
}

/**
 * The registrations made with the preferred or the fallback back dispatcher (ResourceReleaser kind 6). The back
 * handler's effect (SwitchLambda kind 27, where it is named BackHandlerEntry) reads them as handler and callback.
 */
open class RegistrationPair(val preferredHandle: EventHandler, val fallbackCallback: BackCallback) {
    val handler: EventHandler get() = preferredHandle
    val callback: BackCallback get() = fallbackCallback

    interface Handle {
        fun unregister()
    }

    interface Callback {
        fun remove()
    }
}

/**
 * Holds the entries that a ResourceReleaser of kind 7 removes one of. SwitchLambda's default branch (where it is
 * named InteractionTracker) adds them as interactions and sets active.
 */
class OwnerHolder(
    val entries: MutableCollection<OwnerEntry>,
    val active: MutableState<Boolean> = mutableStateOf(false),
) {
    val interactions: MutableCollection<OwnerEntry> get() = entries
}

class OwnerEntry

/** A node with child holders and entry handlers (ResourceReleaser kinds 8 to 10). */
class RecomposerHolder(val children: MutableCollection<RecomposerHolder>, val handlers: MutableCollection<Any?>)

/** A state whose value, when set, is a HolderValue (ResourceReleaser kind 9). */
class HolderRef(val state: State<Any?>)

class HolderValue(val handler: Any?)

interface EntryHandler
