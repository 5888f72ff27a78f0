@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package player

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import com.google.common.util.concurrent.*

/** Keeps [now] at the current time, updated every second. */
fun ClockTicker(now: MutableLongState, unused: Any?, kind: Int): suspend CoroutineScope.() -> Unit = {
    while (true) {
        now.longValue = System.currentTimeMillis()
        delay(1000L - System.currentTimeMillis() % 1000L)
    }
}

/** Restart of UiUtils.skipBadge. */
class SkipBadgeRestart(private val modifier: Modifier?, private val skipMillis: Long, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = UiUtils.skipBadge(modifier, skipMillis, composer, changed or 1)
}
