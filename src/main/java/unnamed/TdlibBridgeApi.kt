/*
 * Holds the one codec for the tdlib bridge channels, created on first use and then shared.
 */
package unnamed

import io.flutter.plugin.common.MessageCodec

/** The OxTdlibBridgeApi pigeon host API: its channels all share the tdlib_bridge file's codec. */
object TdlibBridgeApi {
    private val codec: MessageCodec<Any?> by lazy { MultiTypeMessageCodec(3) }

    fun codec(): MessageCodec<Any?> = codec
}
