// Stand-in for DataStore's DataMigrationInitializer.runMigrations (private there), over the public DataMigration.
package support

import androidx.datastore.core.DataMigration
import datastore.MigrationApi

object Migrations {
    /**
     * Applies each migration that asks for it, in order, in one update of the data, then runs the clean-ups of the
     * migrations that ran. The first clean-up failure is thrown after all clean-ups, with the others suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun runMigrations(migrations: List<*>, api: MigrationApi) {
        val cleanUps = mutableListOf<suspend () -> Unit>()
        api.updateData { start ->
            var data = start
            for (migration in migrations as List<DataMigration<Any?>>) {
                if (migration.shouldMigrate(data)) {
                    cleanUps.add { migration.cleanUp() }
                    data = migration.migrate(data)
                }
            }
            data
        }
        var failure: Throwable? = null
        for (cleanUp in cleanUps) {
            try {
                cleanUp()
            } catch (e: Throwable) {
                if (failure == null) failure = e else failure.addSuppressed(e)
            }
        }
        failure?.let { throw it }
    }
}
