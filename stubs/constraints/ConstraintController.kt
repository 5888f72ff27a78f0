// Stand-in for WorkManager's BaseConstraintController: a tracker, the stop reason it reports and its test of the state.
package constraints

abstract class ConstraintController(val tracker: ConstraintTracker) {
    /** The stop reason reported while the constraint is not met. */
    abstract val reason: Int

    /** True when [value] does not satisfy the constraint. */
    abstract fun isConstrained(value: Any?): Boolean
}
