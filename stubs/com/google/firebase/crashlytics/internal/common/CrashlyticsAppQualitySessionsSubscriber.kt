// Stand-in for firebase-crashlytics' sessions subscriber: whether Crashlytics collects data.
package com.google.firebase.crashlytics.internal.common

class CrashlyticsAppQualitySessionsSubscriber(private val dataCollectionEnabled: Boolean = false) {
    fun isDataCollectionEnabled(): Boolean = dataCollectionEnabled
}
