// Stand-in for androidx.navigationevent's dispatcher owner and its composition local (not served here).
package navevents

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import navigation.EventDispatcher

interface NavEventOwner {
    val navigationEventDispatcher: EventDispatcher
}

object NavEventLocals {
    /** LocalNavigationEventDispatcherOwner; null unless the host provides one. */
    @JvmField val owner: ProvidableCompositionLocal<NavEventOwner?> = compositionLocalOf { null }
}
