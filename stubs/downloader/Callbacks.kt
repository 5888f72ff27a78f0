// Stand-in for background_downloader's task callbacks (beforeTaskStart, onTaskStart, onTaskFinished).
package downloader

import android.content.Context
import com.bbflight.background_downloader.Task

/** Runs the task callbacks; the host may install its own handler. */
open class CallbackHandler {
    /**
     * The update that stops [task] before it starts, or null to let it start. The stand-in has no
     * Dart callback engine, so every task starts.
     */
    open suspend fun beforeTaskStart(context: Context, task: Task): StatusUpdate? = null

    /** Tells the Dart side that [task] started. */
    open suspend fun notifyTaskStart(context: Context, task: Task) {
        MessageChannels.outgoing.send(BackgroundMessage(task, "notifyTaskStart", null, null))
    }

    /** Tells the Dart side that [task] finished. */
    open suspend fun notifyTaskFinished(context: Context, task: Task) {
        MessageChannels.outgoing.send(BackgroundMessage(task, "notifyTaskFinished", null, null))
    }
}

object Callbacks {
    @Volatile
    var handler: CallbackHandler = CallbackHandler()
}
