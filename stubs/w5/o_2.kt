// Stand-ins for firebase-sessions' FirebaseSessions under its R8 name: the app it belongs to (a) and its settings (b),
// and the settings types: a local override and a remote source of sessionsEnabled.
package w5

import java.util.concurrent.CopyOnWriteArrayList

class o_2(val a: SessionsApp, val b: SessionsSettings)

/** The FirebaseApp of the sessions service: a() checks it is not deleted, j holds its lifecycle listeners. */
class SessionsApp {
    @Volatile
    var deleted = false

    val j: MutableList<Any> = CopyOnWriteArrayList()

    fun a() = check(!deleted) { "FirebaseApp was deleted" }
}

/** sessionsEnabled from the local override (a), else the remote settings (b); b() refreshes both. */
class SessionsSettings(val a: SettingsSource, val b: SettingsSource) {
    suspend fun b() {
        a.refresh()
        b.refresh()
    }
}

/** A source of the sessionsEnabled setting: null when it does not say. */
class SettingsSource(private val load: suspend () -> Boolean?) {
    @Volatile
    private var sessionsEnabled: Boolean? = null

    fun b(): Boolean? = sessionsEnabled

    suspend fun refresh() {
        sessionsEnabled = load()
    }
}
