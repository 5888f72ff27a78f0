// Stand-in for Play app-update's AppUpdateManager.startUpdateFlowForResult: only the members this project calls.
package common

import android.app.Activity

object UpdateFlow {
    const val REQUEST_CODE = 1

    /**
     * Starts the update's intent for a result; false when the info allows no update of that type.
     * Throws IntentSender.SendIntentException when the intent cannot be sent.
     */
    @JvmStatic
    fun start(info: UpdateInfo, activity: Activity, options: UpdateOptions, requestCode: Int = REQUEST_CODE): Boolean {
        val intent = info.updateIntent(options) ?: return false
        activity.startIntentSenderForResult(intent.intentSender, requestCode, null, 0, 0, 0)
        return true
    }
}
