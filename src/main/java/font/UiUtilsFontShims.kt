/*
 * Exposes Compose's SemiBold font weight as a static JVM field on the FontWeights singleton, so
 * Java callers can read it without a getter call.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package font

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.ui.text.font.FontWeight
import com.google.common.util.concurrent.*

object FontWeights {
    @JvmField val semiBold: FontWeight = FontWeight.SemiBold
}
