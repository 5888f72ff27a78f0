@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package input

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.ui.Modifier
import com.google.common.util.concurrent.*

/** A modifier node together with its measured size (width in the high 32 bits, height in the low). */
class BoundedNode(val node: Modifier.Node, val size: Long)
