// Compose's Alignment constants under their R8 names: the bouncing box's content alignment and the clock's corner.
package f0

import androidx.compose.ui.Alignment

object b_2 {
    @JvmField
    val n: Alignment = Alignment.Center

    @JvmField
    val p: Alignment = Alignment.BottomEnd
}
