// Stand-in for firebase-crashlytics' sessions subscriber: whether Crashlytics collects data, and the app-quality
// session id it is told of.
package com.google.firebase.crashlytics.internal.common

/**
 * Collection is fixed here and off by default; the library asks its data-collection arbiter on
 * each call.
 */
class CrashlyticsAppQualitySessionsSubscriber(private val dataCollectionEnabled: Boolean = false) {
    fun isDataCollectionEnabled(): Boolean = dataCollectionEnabled

    /** The name the subscriber registers under. */
    val sessionSubscriberName: String get() = "CRASHLYTICS"

    /** The id of the current session, null before the first. */
    @Volatile
    var appQualitySessionId: String? = null
        private set

    fun onSessionChanged(details: sessionsubscribers.SessionInfo) {
        appQualitySessionId = details.sessionId
    }
}
