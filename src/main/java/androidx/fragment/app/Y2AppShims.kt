@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package androidx.fragment.app

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.DialogProperties
import com.google.common.util.concurrent.*
import popup.DialogHost

/** Pushes the latest callback, properties and direction to the dialog host. */
class o_2(
    private val kind: Int, private val layoutDirection: LayoutDirection, private val host: DialogHost,
    private val onDismissRequest: Function0<*>, private val properties: DialogProperties,
) : () -> Unit {
    override fun invoke() = host.updateParameters(onDismissRequest, properties, layoutDirection)
}
