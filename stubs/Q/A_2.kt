// Stand-in, under its R8 name, for material3's default text style (internal in the library), which
// ProviderFactory kind 21 returns.
package Q

import androidx.compose.ui.text.TextStyle

object A_2 {
    @JvmField
    val a: TextStyle = TextStyle.Default
}
