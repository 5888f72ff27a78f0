// Stand-in for androidx.work's Processor (f_2), WorkerWrapper (I_2), ExecutionListener (b_2) and StartStopToken (l)
// under their R8 names: the processor keeps the started work by id and tells its listeners when work ends.
package C2

import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec

class f_2 {
    /** The lock for the maps and the listeners. */
    @JvmField val k = Any()

    /** Work running in the foreground, by work spec id. */
    @JvmField val f: MutableMap<String, I_2> = HashMap()

    /** Work started and not in the foreground, by work spec id. */
    @JvmField val g: MutableMap<String, I_2> = HashMap()

    @JvmField val j: ArrayList<b_2> = ArrayList()

    /** Drops the work of [workSpecId] from both maps (call with [k] held); the removed wrapper, or null. */
    fun b(workSpecId: String): I_2? = f.remove(workSpecId) ?: g.remove(workSpecId)

    /** Starts the work named by [token] unless it is already started; whether it was started. */
    fun e(token: l?, extras: B2.k_2?): Boolean {
        if (token == null) return false
        synchronized(k) {
            val id = token.a
            if (f.containsKey(id.a) || g.containsKey(id.a)) return false
            g[id.a] = I_2(WorkSpec(id.a, id.b), extras)
            return true
        }
    }

    companion object {
        /** The log tag. */
        @JvmField val l: String = "WM-Processor"
    }
}

/** The runner of one unit of work: its spec a and the extras it was started with. */
class I_2(@JvmField val a: WorkSpec, @JvmField val extras: B2.k_2? = null)

fun interface b_2 {
    /** Work [id] has ended; [needsReschedule] when it must run again. */
    fun e(id: WorkGenerationalId, needsReschedule: Boolean)
}

/** A start/stop token: the id of the work it starts. */
class l(@JvmField val a: WorkGenerationalId)
