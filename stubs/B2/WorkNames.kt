// The names B2.K_2/J_2/i_2/y_2 stand for androidx.work's WorkInfo, WorkInfo.PeriodicityInfo, Data and Logger;
// K_2(...) also builds a WorkInfo from R8's unboxed state (ordinal + 1); B2.k_2 is a stand-in for
// WorkerParameters.RuntimeExtras.
package B2

import android.net.Uri
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.WorkInfo
import java.util.UUID

typealias K_2 = WorkInfo

typealias J_2 = WorkInfo.PeriodicityInfo

typealias i_2 = Data

typealias y_2 = androidx.work.Logger

fun K_2(
    id: UUID, state: Int, tags: Set<String>, outputData: Data, progress: Data, runAttemptCount: Int,
    generation: Int, constraints: Constraints, initialDelayMillis: Long, periodicityInfo: WorkInfo.PeriodicityInfo?,
    nextScheduleTimeMillis: Long, stopReason: Int,
): WorkInfo = WorkInfo(
    id, WorkInfo.State.entries[state - 1], tags, outputData, progress, runAttemptCount, generation, constraints,
    initialDelayMillis, periodicityInfo, nextScheduleTimeMillis, stopReason,
)

/** The extras a unit of work is started with: the content URIs and authorities that triggered it. */
class k_2(
    @JvmField val triggeredContentUris: List<Uri> = emptyList(),
    @JvmField val triggeredContentAuthorities: List<String> = emptyList(),
)
