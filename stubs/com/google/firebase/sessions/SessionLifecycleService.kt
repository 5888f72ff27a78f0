// Stand-in for firebase-sessions' SessionLifecycleService (the bound service that tracks app sessions); it accepts no bindings.
package com.google.firebase.sessions

import android.app.Service
import android.content.Intent
import android.os.IBinder

class SessionLifecycleService : Service() {
    /**
     * The library returns its messenger's binder here.
     */
    override fun onBind(intent: Intent?): IBinder? = null
}
