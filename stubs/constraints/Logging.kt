// Stand-in for the log tags of WorkManager's NetworkRequestConstraintController and ConstraintTracker.
package constraints

object NetworkRequestLogging {
    const val TAG = "WM-NetworkRequestConstraintController"
}

object TrackerLogging {
    const val TAG = "WM-ConstraintTracker"
}
