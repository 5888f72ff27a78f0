// Stand-in for DataStore's migration cleanup lambda (DataMigrationInitializer) as R8 left it: kind 0 has nothing to
// clean up.
package app.background

import kotlin.coroutines.Continuation

class PendingEntry(private val arity: Int, completion: Continuation<Any?>?, private val kind: Int) : suspend () -> Unit {
    override suspend fun invoke() = Unit
}
