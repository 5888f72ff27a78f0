/*
 * Wraps a click as a no-argument callback that hands its captured channel and program to a
 * selection handler.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package actions

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import com.google.common.util.concurrent.*

/** A click on a program cell: reports the channel and program to the selection handler. */
class ProgramClickAction(
    private val onProgramSelected: Function2<*, *, *>,
    private val channel: Any?,
    private val program: Any?,
    private val kind: Int,
) : () -> Unit {
    // The handler's parameter types are unknown, so it is cast to take both values; its result is
    // discarded.
    override fun invoke() {
        (onProgramSelected as (Any?, Any?) -> Any?).invoke(channel, program)
    }
}
