/*
 * Holds a rememberSaveable value and ties it to a SaveableStateRegistry for as long as it is
 * remembered. onRemembered registers a provider under key. Forgetting or abandoning the holder
 * unregisters that provider through the stored entry.
 */
package saveable

import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * What rememberSaveable remembers: the value with the saver, registry, key and inputs it was made
 * with. While remembered it is registered in the registry under key, so the registry can save the
 * current value through the saver.
 */
class SaveableHolder(
    @JvmField var saver: Saver<Any, *>,
    @JvmField var registry: SaveableStateRegistry?,
    @JvmField var key: String,
    @JvmField var value: Any?,
    @JvmField var inputs: Array<out Any?>,
) : RememberObserver {
    @JvmField
    var entry: SaveableStateRegistry.Entry? = null

    fun register() {
        // Without a registry nothing is registered and entry stays null, so unregistering later
        // does nothing.
        val registry = registry ?: return
        entry = registry.registerProvider(key) {
            // The provider reads value when the registry saves, not when it registers, so later
            // changes are saved. A null value saves nothing.
            val current = value ?: return@registerProvider null
            with(saver) { SaverScope { registry.canBeSaved(it) }.save(current) }
        }
    }

    override fun onRemembered() {
        register()
    }

    override fun onForgotten() {
        entry?.unregister()
    }

    override fun onAbandoned() {
        entry?.unregister()
    }
}
