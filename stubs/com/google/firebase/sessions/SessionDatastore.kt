// Stand-in for firebase-sessions' session-id store: the stored data, the store and the preference key it is kept under.
package com.google.firebase.sessions

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/** The session data read from the store. */
data class FirebaseSessionsData(val sessionId: String?)

/** The store of the current session id. */
class SessionDatastore

object FirebaseSessionDataKeys {
    val SESSION_ID: Preferences.Key<String> = stringPreferencesKey("session_id")
}
