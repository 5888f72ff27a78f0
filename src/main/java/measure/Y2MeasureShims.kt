@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package measure

// Helpers that y_2's composables (com.google.common.util.concurrent.y_2, compiled form) call under this name.

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.common.util.concurrent.*

/** Restart of y_2.i (the dialog layout). */
class ContentRestart(
    private val modifier: Modifier, private val content: (Any?, Any?) -> Any?, private val changed: Int, private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = y_2.i(modifier, content, composer, changed or 1)
}
