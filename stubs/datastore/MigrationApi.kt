// Stand-in for DataStore's InitializerApi (internal there): updates the store's data during initialisation.
package datastore

interface MigrationApi {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any?
}
