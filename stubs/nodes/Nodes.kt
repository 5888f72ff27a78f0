// Stand-in for a library-internal class that DispatchingThunk's merged library lambdas name (not public in the
// served library): only the members those lambdas use.
package nodes

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

interface CanvasState {
    fun size(): Size
}

interface NodeDrawScope : Density {
    val canvasState: CanvasState
    val layoutDirection: LayoutDirection
}

object NodeLookup {
    fun read(node: modifiers.LayoutElementNode, key: Any?): Any? = null
}
