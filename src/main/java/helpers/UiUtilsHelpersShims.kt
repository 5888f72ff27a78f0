/*
 * Gives UiUtils' composables plain entry points for an integer clamp and for AppUtils'
 * animatedAlpha modifier; the modifier is applied inside composeCall with the caller's Composer.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package helpers

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.util.AppUtils.Companion.animatedAlpha
import com.google.common.util.concurrent.*

object Extensions {
    // coerceIn(12, 0, 10) gives 10; Kotlin's coerceIn throws IllegalArgumentException when min is
    // greater than max.
    fun coerceIn(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /** Fades the element in while [visible] and out (collapsing it) while not. */
    fun conditional(modifier: Modifier, visible: Boolean, composer: Composer): Modifier =
        composeCall(composer) { with(app.util.AppUtils.Companion) { modifier.animatedAlpha(visible) } }
}
