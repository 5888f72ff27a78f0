/*
 * Runs rememberSaveable with the caller's composer. The inputs act as keys, so changing any of
 * them runs init again. init must return non-null, or the !! throws NullPointerException.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package saveable

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.rememberSaveable
import com.google.common.util.concurrent.*

object Saveables {
    fun rememberSaveable(inputs: Array<Any?>, init: Function0<*>, composer: Composer): Any =
        composeCall(composer) { rememberSaveable(*inputs) { init.invoke()!! } }
}
