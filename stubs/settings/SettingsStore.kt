// Stand-in for Firebase Sessions' SettingsCache: a preferences DataStore and the settings last read from it.
package settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class SettingsStore(val dataStore: DataStore<Preferences>) {
    /** The settings last applied, or null before the first read. */
    @Volatile
    var preferences: Preferences? = null
        private set

    companion object {
        fun applyPreferences(store: SettingsStore, preferences: Preferences) {
            store.preferences = preferences
        }
    }
}
