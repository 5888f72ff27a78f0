// Stand-in for androidx.work's Constraints: the device conditions a unit of work waits for.
package androidx.work

/**
 * Holds no network type or content URI triggers, both of which the library's Constraints carry.
 */
class Constraints(
    val requiresCharging: Boolean = false,
    val requiresDeviceIdle: Boolean = false,
    val requiresBatteryNotLow: Boolean = false,
    val requiresStorageNotLow: Boolean = false,
) {
    companion object {
        /** No requirement. */
        @JvmField
        val NONE = Constraints()
    }
}
