/*
 * Forwards to ComposableBlocks.remember, which uses a block that is already a ComposableLambda as
 * it is and otherwise remembers it under the key.
 */
package holders

// Name that the player screen (app.player.ui.PlayerBridge, compiled form) uses for rememberComposableLambda.

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import lambdas.ComposableBlocks

object ComposableLambdas {
    fun create(key: Int, block: Any, composer: Composer): ComposableLambda = ComposableBlocks.remember(key, block, composer)
}
