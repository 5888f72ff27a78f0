// Stand-in for the in_app_update plugin's state (InAppUpdatePlugin): only the members this project calls.
package inappupdate

import android.app.Activity
import common.UpdateInfo

class UpdateController {
    /** The update type of the request in progress (1 immediate, 0 flexible); null when there is none. */
    var updateType: Int? = null

    /** Gives the activity the plugin is attached to; null while it is detached. */
    var activityProvider: (() -> Activity?)? = null

    /** The last update info read, kept for the next request. */
    var lastInfo: UpdateInfo? = null
}
