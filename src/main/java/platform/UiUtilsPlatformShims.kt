@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package platform

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.window.DialogProperties
import com.google.common.util.concurrent.*

object PlatformLocals {
    @JvmField val density = LocalDensity
    @JvmField val layoutDirection = LocalLayoutDirection
    @JvmField val fontResolver = LocalFontFamilyResolver
}

/** Restart of UiUtils.dialog. */
class DialogRestart(
    private val onDismissRequest: Function0<*>, private val properties: DialogProperties,
    private val content: ComposableLambda, private val changed: Int, private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = UiUtils.dialog(onDismissRequest, properties, content, composer, changed or 1)
}

/** The dialog content, reading the latest content lambda. */
class StateContentLambda(private val current: State<Any?>, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        invokeComposable(current.value, composer)
    }
}
