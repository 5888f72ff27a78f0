// Stand-in for androidx.work's Processor, WorkerWrapper, ExecutionListener and StartStopToken (not served): the
// processor keeps the started work by id and tells its listeners when work ends.
package androidx.work.impl

import androidx.work.WorkerParameters
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec

class Processor {
    /** The lock for the maps and the listeners. */
    @JvmField val lock = Any()

    /** Work running in the foreground, by work spec id. */
    @JvmField val foregroundWorkMap: MutableMap<String, WorkerWrapper> = HashMap()

    /** Work started and not in the foreground, by work spec id. */
    @JvmField val enqueuedWorkMap: MutableMap<String, WorkerWrapper> = HashMap()

    @JvmField val outerListeners: ArrayList<ExecutionListener> = ArrayList()

    /** Drops the work of [workSpecId] from both maps (call with [lock] held); the removed wrapper, or null. */
    fun cleanUpWorkerUnsafe(workSpecId: String): WorkerWrapper? =
        foregroundWorkMap.remove(workSpecId) ?: enqueuedWorkMap.remove(workSpecId)

    /** Starts the work named by [token] unless it is already started; whether it was started. */
    fun startWork(token: StartStopToken?, extras: WorkerParameters.RuntimeExtras?): Boolean {
        if (token == null) return false
        synchronized(lock) {
            val id = token.id
            if (foregroundWorkMap.containsKey(id.workSpecId) || enqueuedWorkMap.containsKey(id.workSpecId)) return false
            // Only records the wrapper: no worker runs and no ExecutionListener hears of it,
            // whereas the library's Processor launches the work on its executor.
            enqueuedWorkMap[id.workSpecId] = WorkerWrapper(WorkSpec(id.workSpecId, id.generation), extras)
            return true
        }
    }

    companion object {
        /** The log tag. */
        @JvmField val TAG: String = "WM-Processor"
    }
}

/** The runner of one unit of work: its spec and the extras it was started with. */
class WorkerWrapper(@JvmField val workSpec: WorkSpec, @JvmField val extras: WorkerParameters.RuntimeExtras? = null)

fun interface ExecutionListener {
    /** Work [id] has ended; [needsReschedule] when it must run again. */
    fun onExecuted(id: WorkGenerationalId, needsReschedule: Boolean)
}

/** A start/stop token: the id of the work it starts. */
class StartStopToken(@JvmField val id: WorkGenerationalId)
