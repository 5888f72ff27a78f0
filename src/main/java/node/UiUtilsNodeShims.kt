@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package node

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import com.google.common.util.concurrent.*

/** The layout coordinates of a node, as the bounds check reads them. */
class LayoutCoordinator(private val coordinates: LayoutCoordinates) {
    class Tail(private val coordinates: LayoutCoordinates) {
        val attached: Boolean get() = coordinates.isAttached
    }

    val tailNode = Tail(coordinates)

    /** Maps a packed local offset (x high, y low) to a packed root offset. */
    fun localToRoot(packed: Long): Long {
        val local = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
        val root = coordinates.localToRoot(local)
        return (root.x.toRawBits().toLong() shl 32) or (root.y.toRawBits().toLong() and 0xffffffffL)
    }
}
