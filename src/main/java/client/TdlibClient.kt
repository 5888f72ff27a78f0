/*
 * Creates the client once, at construction, from the credentials and storage; the field exposes it
 * to callers, and configure hands it the auth event sink.
 */
package client

import mobile.AuthEventSink
import mobile.Client
import mobile.SessionStorage

/** The Go Telegram client of one configuration, with the storage its session bytes go through. */
class TdlibClient(apiId: Long, apiHash: String, storage: SessionStorage) {
    @JvmField
    val o = Client(apiId, apiHash, storage)

    fun configure(config: AuthEventSink) = o.configure(config)
}
