@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package measure

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.common.util.concurrent.*

/** Restart of UiUtils.dialogLayout. */
class ContentRestart(
    private val modifier: Modifier, private val content: (Any?, Any?) -> Any?, private val changed: Int, private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = UiUtils.dialogLayout(modifier, content, composer, changed or 1)
}
