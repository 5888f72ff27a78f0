// Stand-in for androidx.work's WorkSpec (with its WorkInfoPojo) and WorkGenerationalId: a unit of work's id and
// generation.
package androidx.work.impl.model

import androidx.work.Constraints
import androidx.work.Data

/**
 * Keeps only id and generation; the library's WorkSpec also holds the worker class, state, input,
 * constraints and timing.
 */
class WorkSpec(@JvmField val id: String, @JvmField val generation: Int = 0) {
    /** One row of work as the WorkInfo queries read it; state and backoffPolicy are R8-unboxed enums (ordinal + 1). */
    class WorkInfoPojo(
        @JvmField val id: String,
        @JvmField val state: Int,
        @JvmField val output: Data,
        @JvmField val initialDelay: Long,
        /** 0: not periodic */ @JvmField val intervalDuration: Long,
        @JvmField val flexDuration: Long,
        @JvmField val constraints: Constraints,
        @JvmField val runAttemptCount: Int,
        @JvmField val backoffPolicy: Int,
        @JvmField val backoffDelayDuration: Long,
        @JvmField val lastEnqueueTime: Long,
        @JvmField val periodCount: Int,
        @JvmField val generation: Int,
        @JvmField val nextScheduleTimeOverride: Long,
        @JvmField val stopReason: Int,
        @JvmField val tags: List<String>,
        @JvmField val progress: List<Data>,
    )
}

class WorkGenerationalId(@JvmField val workSpecId: String, @JvmField val generation: Int) {
    override fun equals(other: Any?): Boolean =
        other is WorkGenerationalId && other.workSpecId == workSpecId && other.generation == generation
    override fun hashCode(): Int = workSpecId.hashCode() * 31 + generation
    override fun toString(): String = "WorkGenerationalId(workSpecId=$workSpecId, generation=$generation)"
}

/** The id and generation of this unit of work. */
fun WorkSpec.generationalId(): WorkGenerationalId = WorkGenerationalId(id, generation)
