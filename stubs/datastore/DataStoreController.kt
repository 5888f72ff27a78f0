// Stand-in for DataStore's DataStoreImpl (internal there), kept in memory: the current data and the update handler.
package datastore

import kotlinx.coroutines.completeWith
import kotlinx.coroutines.withContext

class DataStoreController(initial: Any?) {
    /** The current data. */
    @Volatile
    var current: Any? = initial
        private set

    companion object {
        /**
         * Runs the update's transform on the current data in the caller's context, keeps the result and completes
         * the acknowledgement with it, or with the failure.
         */
        suspend fun handleUpdate(controller: DataStoreController, update: UpdateMessage) {
            // Unlike the library, the result replaces the data even when it equals the current
            // data, and nothing is persisted.
            update.ack.completeWith(runCatching {
                val next = withContext(update.callerContext) { update.transform(controller.current) }
                controller.current = next
                next
            })
        }
    }
}
