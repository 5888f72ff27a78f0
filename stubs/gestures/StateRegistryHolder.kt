// Stand-in for Compose foundation's internal LazySaveableStateHolder: only the members this project calls.
package gestures

import androidx.compose.runtime.saveable.SaveableStateRegistry
import saveable.SaveableHolder

/**
 * A registry restored from the saved values, which saves what the parent registry can save, with
 * the keys of the items that are composed.
 */
class StateRegistryHolder(
    val holder: SaveableHolder,
    restored: Map<*, *>,
    parent: SaveableStateRegistry?,
) : SaveableStateRegistry by SaveableStateRegistry(
    @Suppress("UNCHECKED_CAST") (restored as Map<String, List<Any?>>),
    { value -> parent?.canBeSaved(value) ?: true }
) {
    val activeKeys: MutableSet<Any?> = mutableSetOf()
}
