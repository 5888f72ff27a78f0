// Stand-in for DataStore's MutablePreferences and its internal (map, startFrozen) constructor, over the public API.
package preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.mutablePreferencesOf

typealias PreferenceMap = Preferences

/** Preferences holding [map]'s entries; frozen (read-only) when [startFrozen] is set. */
@Suppress("UNCHECKED_CAST")
fun PreferenceMap(map: MutableMap<Preferences.Key<*>, Any>, startFrozen: Boolean): Preferences {
    // Copies map, where DataStore's constructor keeps map itself.
    val prefs = mutablePreferencesOf()
    for ((key, value) in map) prefs[key as Preferences.Key<Any>] = value
    return if (startFrozen) prefs.toPreferences() else prefs
}
