// Stand-in for Play app-update's AppUpdateInfo: only the members this project calls.
package common

import android.app.PendingIntent

/**
 * Any update type other than 1 selects the flexible intent and preconditions; the library gives
 * none for an unknown type.
 */
class UpdateInfo(
    val packageName: String,
    val availableVersionCode: Int,
    /** 1 not available, 2 available, 3 an update the developer started is in progress. */
    val availability: Int,
    val installStatus: Int,
    val stalenessDays: Int?,
    val priority: Int,
    private val immediateIntent: PendingIntent? = null,
    private val flexibleIntent: PendingIntent? = null,
    private val immediateFailedPreconditions: Set<Int> = emptySet(),
    private val flexibleFailedPreconditions: Set<Int> = emptySet(),
) {
    /** The intent that starts an update of the options' type; null when that type is not allowed. */
    fun updateIntent(options: UpdateOptions): PendingIntent? =
        if (options.updateType == 1) immediateIntent else flexibleIntent

    /** The preconditions that keep an update of the options' type from being allowed. */
    fun failedPreconditions(options: UpdateOptions): Set<Int> =
        if (options.updateType == 1) immediateFailedPreconditions else flexibleFailedPreconditions
}
