// Own class: the player's data source factory, a wrapper over the given upstream factory.
package app.player2

import androidx.media3.datasource.DataSource

class PlayerDataSourceFactory(private val upstream: DataSource.Factory) : DataSource.Factory {
    /**
     * Every call is forwarded, so each source returned is whatever the upstream factory creates.
     */
    override fun createDataSource(): DataSource = upstream.createDataSource()
}
