/*
 * Forwards modifier materialization to InlineLayouts, so callers reach it through ComposeHelpers.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package util

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.common.util.concurrent.*

object ComposeHelpers {
    // Passes the composer and modifier through unchanged and returns whatever InlineLayouts gives
    // back.
    fun materializeModifier(composer: Composer, modifier: Modifier): Modifier =
        InlineLayouts.materializeModifier(composer, modifier)
}
