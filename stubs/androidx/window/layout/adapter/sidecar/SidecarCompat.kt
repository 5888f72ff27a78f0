// Stand-in for androidx.window's SidecarCompat (the vendor sidecar adapter); the host has no sidecar, so registering does nothing.
package androidx.window.layout.adapter.sidecar

import android.app.Activity
import android.os.IBinder

class SidecarCompat {
    /** Registers [activity]'s window, identified by [windowToken], with the sidecar. No sidecar here. */
    fun register(windowToken: IBinder, activity: Activity) {}
}
