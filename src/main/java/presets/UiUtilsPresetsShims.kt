/*
 * Supplies PresetAction, a click handler for UiUtils' composables that does nothing, whatever kind
 * it is built with.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package presets

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import com.google.common.util.concurrent.*

/** A click that does nothing (the "no programs" cell). */
class PresetAction(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
