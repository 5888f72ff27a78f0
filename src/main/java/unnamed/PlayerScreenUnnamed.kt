@file:Suppress("UNCHECKED_CAST")

package unnamed

// Names that the player screen (app.player.ui.PlayerBridge, compiled form) uses in this package.

import androidx.compose.runtime.Composer

/** R8-outlined Composer steps. */
object ComposeSteps {
    /** Closes the open replace group, opens the next one under [key] and reads its first slot. */
    fun nextRemembered(key: Int, composer: Composer, node: Boolean): Any? = SharedCalls.endGroupAndReadSlot(key, composer, node)

    /** Sets the node's compound key hash, then runs its initializer when inserting. */
    fun applyHashStep(hash: Int, composer: Composer, setter: Function2<*, *, *>, initComposer: Composer, initializer: Function1<*, *>) =
        SharedCalls.applyKeyHashAndInit(hash, composer, setter, initComposer, initializer)
}
