/*
 * Gives the window-relative bounding rectangle of a laid-out element from its LayoutCoordinates,
 * using Compose's boundsInWindow.
 */
package layout

// The name for Compose UI's bounds of a layout in its window.

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

object LayoutBounds {
    /** The bounds in the window, clipped by the ancestors when [clip] (boundsInWindow always clips). */
    fun boundsOf(coordinates: LayoutCoordinates, clip: Boolean): Rect = coordinates.boundsInWindow()
}
