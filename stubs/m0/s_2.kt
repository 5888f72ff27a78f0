// Compose's Color constants under their R8 names, as packed colour values: the bouncing box's first colour.
package m0

import androidx.compose.ui.graphics.Color

object s_2 {
    @JvmField
    val d: Long = Color.White.value.toLong()
}
