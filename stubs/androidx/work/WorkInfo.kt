// Stand-in for androidx.work's WorkInfo: a unit of work's id, state and tags, with its output, progress, attempts,
// constraints, delay, periodicity, next schedule time and stop reason.
package androidx.work

import java.util.UUID

/**
 * Has no equals or hashCode, so two WorkInfos compare by identity; the library's compare field by
 * field.
 */
class WorkInfo @JvmOverloads constructor(
    val id: UUID,
    val state: State,
    val tags: Set<String>,
    val outputData: Data = Data.EMPTY,
    val progress: Data = Data.EMPTY,
    val runAttemptCount: Int = 0,
    val generation: Int = 0,
    val constraints: Constraints = Constraints.NONE,
    val initialDelayMillis: Long = 0,
    val periodicityInfo: PeriodicityInfo? = null,
    val nextScheduleTimeMillis: Long = Long.MAX_VALUE,
    val stopReason: Int = STOP_REASON_NOT_STOPPED,
) {
    enum class State {
        ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED;

        val isFinished: Boolean
            get() = this == SUCCEEDED || this == FAILED || this == CANCELLED
    }

    /** The repeat and flex intervals of periodic work. */
    class PeriodicityInfo(val repeatIntervalMillis: Long, val flexIntervalMillis: Long)

    companion object {
        const val STOP_REASON_NOT_STOPPED = -256
    }
}
