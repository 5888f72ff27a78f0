// Stand-in, under its R8 name, for Compose foundation's default text selection colours (private in the
// library), which ProviderFactory kind 9 returns.
package L

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.ui.graphics.Color

object c_2 {
    private val selection = Color(0xFF4286F4)

    @JvmField
    val b = TextSelectionColors(handleColor = selection, backgroundColor = selection.copy(alpha = 0.4f))
}
