// Stand-in for Play app-update's AppUpdateOptions: only the members this project calls.
package common

class UpdateOptions private constructor(val updateType: Int) {
    companion object {
        /** The default options for an update type: 1 immediate, 0 flexible. */
        @JvmStatic
        fun of(updateType: Int) = UpdateOptions(updateType)
    }
}
