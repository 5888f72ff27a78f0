// Stand-in for sentry-android-replay's submitSafely task wrapper (not served), under the R8 name a.
package io.sentry.android.replay.util

import io.sentry.SentryLevel
import io.sentry.SentryOptions

/** Runs [task]; a failure is logged under [taskName] instead of reaching the executor. */
fun a(task: Runnable?, options: SentryOptions?, taskName: String?) {
    try {
        task!!.run()
    } catch (e: Throwable) {
        options!!.logger.log(SentryLevel.ERROR, "Failed to execute task $taskName", e)
    }
}
