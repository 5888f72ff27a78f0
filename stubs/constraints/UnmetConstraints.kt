// Stand-in for WorkManager's ConstraintsState: met, or not met with a stop reason.
package constraints

/** The constraints are met. */
object ConstraintsMet

/** The constraints are not met; [reason] is the stop reason. */
class UnmetConstraints(val reason: Int) {
    /**
     * Unlike the library's data class, two instances with equal reasons are not equal.
     */
    override fun toString() = "ConstraintsNotMet(reason=$reason)"
}
