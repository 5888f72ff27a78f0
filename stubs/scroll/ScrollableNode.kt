// Stand-in for Compose UI's Android-only ScrollCaptureCandidate: a scrollable container the scroll-capture walk found.
package scroll

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntRect
import semantics.SemanticsItem

class ScrollableNode(val node: SemanticsItem, val depth: Int, val viewportBounds: IntRect, val coordinates: LayoutCoordinates)
