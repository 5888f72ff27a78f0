/*
 * Backs the battery-optimisation host calls with the activity it holds: a PowerManager query for
 * this package, and a launch of the system list of battery-optimisation settings. Starting from an
 * activity needs no new-task flag; kind is only stored.
 */
package callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings

/** The BatteryOptimizationPigeon host API, over the activity that registered it. */
class MainActivityHolder(private val activity: Activity, @JvmField val kind: Int) {
    fun isIgnoringBatteryOptimizations(): Boolean =
        (activity.getSystemService(Context.POWER_SERVICE) as PowerManager)
            .isIgnoringBatteryOptimizations(activity.packageName)

    fun openBatteryOptimizationSettings() {
        activity.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
    }
}
