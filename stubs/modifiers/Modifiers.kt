// Stand-in for a library-internal class that DispatchingThunk's merged library lambdas name (not public in the
// served library): only the members those lambdas use.
package modifiers

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape

class OutlineNode(val shape: Shape) {
    var outline: Outline? = null
}

interface LayoutElementNode
