// Own helper for the invented name focus.FocusableModifiers: foundation's Modifier.focusable.
package focus

import androidx.compose.foundation.focusable
import androidx.compose.ui.Modifier

object FocusableModifiers {
    @JvmStatic
    fun focusable(modifier: Modifier, enabled: Boolean): Modifier = modifier.focusable(enabled)
}
