/*
 * Declares a single no-argument callback with no result, run by whoever holds it.
 */
package app.action

/** An action run later, once a value has arrived. */
interface DeferredAction {
    fun perform()
}
