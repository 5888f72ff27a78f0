@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package lambdas

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import com.google.common.util.concurrent.*

object ComposableBlocks {
    /** Remembers [block] (a composable lambda object) as a ComposableLambda under [key]. */
    fun remember(key: Int, block: Any, composer: Composer): ComposableLambda =
        // A block that is already a composable lambda (as Kotlin composable lambdas are) is used as it is.
        block as? ComposableLambda ?: composeCall(composer) { rememberComposableLambda(key, true, block) }
}
