// Stand-in for a background_downloader task run after a wait, with a step that ends it.
package downloader

import continuations.suspendThrough
import kotlin.coroutines.Continuation

class DelayedTask(private val action: suspend () -> Unit, private val onFinish: () -> Unit) {
    /** Ends the task once its action has run. */
    fun finish() = onFinish()

    companion object {
        /** Runs the action of [task]. */
        fun run(task: DelayedTask, cont: Continuation<*>): Any? = suspendThrough(cont) { task.action() }
    }
}
