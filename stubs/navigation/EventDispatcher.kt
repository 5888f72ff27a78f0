// Stand-in for the back-event classes that androidx.activity's BackHandler registers with (navigation-event
// dispatcher, its handlers, OnBackPressedDispatcher and OnBackPressedCallback): only the members this project calls.
package navigation

import app.platform.RegistrationPair
import backhandling.BackCallbackInput

/** Keeps the back handlers added to it; a handler leaves it when it is unregistered. */
class EventDispatcher {
    val handlers = ArrayList<EventHandler>()

    companion object {
        @JvmStatic
        fun addHandler(dispatcher: EventDispatcher, handler: EventHandler) {
            handler.unregister()
            handler.dispatcher = dispatcher
            dispatcher.handlers.add(handler)
        }
    }
}

/** A back handler: onBack runs when it gets a back event. */
class EventHandler(val onBack: () -> Unit) : RegistrationPair.Handle {
    var dispatcher: EventDispatcher? = null

    override fun unregister() {
        dispatcher?.handlers?.remove(this)
        dispatcher = null
    }
}

/** The older back dispatcher; its handlers go to the event dispatcher it wraps. */
class BackDispatcher {
    val eventDispatcher = EventDispatcher()

    /** Hands a back press to the most recently added handler; false when there is none. */
    fun onBackPressed(): Boolean {
        // Every added handler counts here, as this stub has no enabled flag; androidx.activity's
        // OnBackPressedDispatcher passes over disabled callbacks and runs its fallback when none
        // is enabled.
        val handler = eventDispatcher.handlers.lastOrNull() ?: return false
        handler.onBack()
        return true
    }
}

/** A back callback; removing it unregisters every handler made from it. */
class BackCallback(val onBack: () -> Unit) : RegistrationPair.Callback {
    private val handlers = ArrayList<EventHandler>()

    fun createNavigationEventHandler(input: BackCallbackInput): EventHandler =
        EventHandler { input.callback.onBack() }.also { handlers.add(it) }

    override fun remove() {
        handlers.forEach { it.unregister() }
        handlers.clear()
    }
}
