/*
 * Composer helpers that each bundle two or three calls into one.
 */
package unnamed

// Outlined helpers that the compiled-form composables of UiUtils (com.google.common.util.concurrent) and the player
// screen (app.player.ui.PlayerBridge) call under this name.

import androidx.compose.runtime.Composer
import com.google.common.util.concurrent.end
import runtime.RuntimeCalls

object SharedCalls {
    /** Closes the open replace group, opens the next one under [key] and reads its first slot. */
    fun endGroupAndReadSlot(key: Int, composer: Composer, node: Boolean): Any? {
        // The current group must close before startReplaceGroup opens the next one, otherwise the
        // new group would nest inside the old one.
        composer.end(node)
        composer.startReplaceGroup(key)
        // rememberedValue returns the group's next stored slot, or Composer.Empty when nothing has
        // been remembered there yet.
        return composer.rememberedValue()
    }

    fun applyKeyHashAndInit(
        hash: Int,
        composer: Composer,
        setter: Function2<*, *, *>,
        initComposer: Composer,
        initializer: Function1<*, *>,
    ) {
        RuntimeCalls.setCompositeKeyHash(composer, hash, setter)
        RuntimeCalls.initialize(initComposer, initializer)
    }
}
