// Stand-in for the distances of Compose foundation's mouse-wheel scrolling (the values are this stand-in's own).
package app.callbacks

import androidx.compose.ui.unit.dp

object ScrollThresholds {
    /** A wheel delta shorter than this is applied at once. */
    val minDistance = 6.dp

    /** A wheel delta longer than this is applied at once as well. */
    val maxDistance = 600.dp
}
