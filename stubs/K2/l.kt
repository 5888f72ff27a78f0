// Stand-in for androidx.work's WorkLauncherImpl as R8 renamed it: o is the processor that starts the work. R8 merged
// Room's createFlow observer into the same class: built from tables and a channel, it sends Unit into the channel
// whenever one of its tables changes.
package K2

import kotlinx.coroutines.channels.SendChannel

class l(@JvmField val o: Any) {
    /** The tables an observer watches; empty for a work launcher. */
    var tables: Array<String> = emptyArray()
        private set

    constructor(tables: Array<String>, invalidations: SendChannel<Any?>) : this(invalidations) {
        this.tables = tables
    }

    /** An observer's reaction to a change of [changed]: one Unit into its channel when it watches any of them. */
    @Suppress("UNCHECKED_CAST")
    fun onTablesChanged(changed: Set<String>) {
        if (tables.any { it in changed }) {
            (o as SendChannel<Any?>).trySend(Unit)
        }
    }
}
