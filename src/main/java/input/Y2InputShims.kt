@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package input

// Helpers that y_2's composables (com.google.common.util.concurrent.y_2, compiled form) call under this name.

import androidx.compose.ui.Modifier
import com.google.common.util.concurrent.*

/** A modifier node together with its measured size (width in the high 32 bits, height in the low). */
class BoundedNode(val node: Modifier.Node, val size: Long)
