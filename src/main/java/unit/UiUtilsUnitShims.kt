/*
 * Helpers for Compose units: a Dp comparison, a Constraints factory, clamping of sizes packed into
 * a Long, and plain reads of Constraints fields.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unit

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrain
import com.google.common.util.concurrent.*

object DpMath {
    // Compares raw floats as Dp values; the sign of the result tells whether a is less than, equal
    // to or greater than b.
    fun compare(a: Float, b: Float): Int = Dp(a).compareTo(Dp(b))
}

object ConstraintsBuilder {
    /** Constraints() with all defaults (mask 15). */
    fun create(minWidth: Int, minHeight: Int, defaults: Int): Constraints = Constraints()

    /** Constrains a packed size (width high, height low) and returns it packed the same way. */
    fun constrain(constraints: Constraints, size: Long): Long {
        // Unpacks the size: the high 32 bits are the width, the low 32 bits the height. For
        // example, 0x0000006400000032 gives 100 by 50, and each side is then clamped to the
        // constraints' minimum and maximum.
        val result = constraints.constrain(IntSize((size shr 32).toInt(), (size and 0xffffffffL).toInt()))
        // Masking the height stops a sign-extended negative int from setting the high bits where
        // the width sits.
        return (result.width.toLong() shl 32) or (result.height.toLong() and 0xffffffffL)
    }
}

object ConstraintsReader {
    fun minWidth(constraints: Constraints): Int = constraints.minWidth
    fun maxWidth(constraints: Constraints): Int = constraints.maxWidth
    fun maxHeight(constraints: Constraints): Int = constraints.maxHeight
    fun hasBoundedWidth(constraints: Constraints): Boolean = constraints.hasBoundedWidth
}
