// Stand-in for the set-up that a library (splash screen) does on the activity before onCreate; nothing
// to set up without a device's window.
package setup

import android.app.Activity

object ActivitySetup {
    fun prepare(activity: Activity) {
    }
}
