// Stand-in for Compose ui-geometry's Offset operators on packed values: only the members this project calls.
package geometry

import androidx.compose.ui.geometry.Offset

object OffsetMath {
    /** The packed offset scaled by factor. */
    fun times(packed: Long, factor: Float): Long = (Offset(packed) * factor).packedValue

    /**
     * Offset.copy with defaults: bit 1 of defaults keeps the original x, bit 2 keeps the original y,
     * and a clear bit takes x or y.
     */
    fun copy(packed: Long, x: Float, y: Float, defaults: Int): Long {
        val offset = Offset(packed)
        val newX = if ((defaults and 1) != 0) offset.x else x
        val newY = if ((defaults and 2) != 0) offset.y else y
        return Offset(newX, newY).packedValue
    }
}
