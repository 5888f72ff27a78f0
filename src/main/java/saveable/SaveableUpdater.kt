/*
 * Invoked as a composition side effect, it writes one pass's saver, registry, key, value and
 * inputs into the SaveableHolder. If the registry or key changed, it re-registers the holder's
 * entry.
 */
package saveable

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver

class SaveableUpdater(
    @JvmField val holder: SaveableHolder,
    @JvmField val saver: Saver<Any, *>,
    @JvmField val registry: SaveableStateRegistry?,
    @JvmField val key: String,
    @JvmField val value: Any?,
    @JvmField val inputs: Array<out Any?>
) : () -> Any {

    override operator fun invoke(): Any {
        var needsReregister = false
        // The registry is compared by reference and the key by value.
        if (holder.registry !== registry) {
            holder.registry = registry
            needsReregister = true
        }
        if (holder.key != key) {
            holder.key = key
            needsReregister = true
        }
        holder.saver = saver
        holder.value = value
        holder.inputs = inputs
        // A changed registry or key needs a fresh registration of the holder's entry.
        if (holder.entry != null && needsReregister) {
            (holder.entry as SaveableStateRegistry.Entry).unregister()
            holder.entry = null
            holder.register()
        }
        return Unit
    }
}
