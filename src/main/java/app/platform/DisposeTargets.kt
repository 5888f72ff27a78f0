package app.platform

import androidx.compose.runtime.State

/** Holds the observers that a ResourceReleaser of kind 2 removes one of. */
class ResourceOwner(val observers: MutableCollection<Any?>)

/** Which of two back dispatchers is in use (ResourceReleaser kind 6). */
class DispatcherChoice(val preferred: Any?, val fallback: Any?)

/** The registrations made with the preferred or the fallback back dispatcher (ResourceReleaser kind 6). */
class RegistrationPair(val preferredHandle: Handle, val fallbackCallback: Callback) {
    interface Handle {
        fun unregister()
    }

    interface Callback {
        fun remove()
    }
}

/** Holds the entries that a ResourceReleaser of kind 7 removes one of. */
class OwnerHolder(val entries: MutableCollection<OwnerEntry>)

class OwnerEntry

/** A node with child holders and entry handlers (ResourceReleaser kinds 8 to 10). */
class RecomposerHolder(val children: MutableCollection<RecomposerHolder>, val handlers: MutableCollection<Any?>)

/** A state whose value, when set, is a HolderValue (ResourceReleaser kind 9). */
class HolderRef(val state: State<Any?>)

class HolderValue(val handler: Any?)

interface EntryHandler
