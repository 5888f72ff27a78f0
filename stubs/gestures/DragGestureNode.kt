// Stand-in for a Compose foundation gesture node's pinned handle: only the members this project calls.
package gestures

import androidx.compose.ui.layout.PinnableContainer

class DragGestureNode {
    var handle: PinnableContainer.PinnedHandle? = null
}
