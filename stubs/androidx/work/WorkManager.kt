// Stand-in for androidx.work's WorkManager: an in-memory list of work, looked up by tag and cancelled by id or tag.
package androidx.work

import android.content.Context
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.UUID

class WorkManager private constructor() {
    /** The work known to this manager. */
    val works: MutableList<WorkInfo> = mutableListOf()

    fun getWorkInfosByTag(tag: String): ListenableFuture<List<WorkInfo>> =
        Futures.immediateFuture(synchronized(works) { works.filter { tag in it.tags } })

    fun cancelWorkById(id: UUID): Operation = cancelWhere { it.id == id }

    fun cancelAllWorkByTag(tag: String): Operation = cancelWhere { tag in it.tags }

    private fun cancelWhere(test: (WorkInfo) -> Boolean): Operation {
        synchronized(works) {
            // Only id, state and tags carry over. Attempts, constraints, delay and periodicity go
            // back to defaults, though the library keeps them for cancelled work.
            works.replaceAll { if (test(it) && !it.state.isFinished) WorkInfo(it.id, WorkInfo.State.CANCELLED, it.tags) else it }
        }
        return Operation()
    }

    companion object {
        private val instance = WorkManager()

        @JvmStatic
        fun getInstance(context: Context): WorkManager = instance
    }
}

/** The result of a request to WorkManager; the stand-in finishes every request at once. */
class Operation {
    val result: ListenableFuture<Operation> = Futures.immediateFuture(this)
}
