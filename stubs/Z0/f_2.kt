// Stand-in, under its R8 name, for Compose's boxed Dp as Java code creates it (Dp is a value class, whose
// constructor Java cannot call): the value in dp and the real Dp.
package Z0

import androidx.compose.ui.unit.Dp

class f_2(@JvmField val a: Float) {
    val dp: Dp get() = Dp(a)
}
