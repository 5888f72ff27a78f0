// Stand-in for a Compose material3 semantics action lambda: only the members this project calls.
package material

/** Runs the action and reports it handled, as a semantics action must. */
class ActionAdapter(private val action: () -> Any?, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        action()
        return true
    }
}
