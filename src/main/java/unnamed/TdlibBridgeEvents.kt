/*
 * Sends auth and bridge-state changes from Kotlin to Dart over one pigeon channel per method, all
 * using TdlibBridgeApi's shared codec.
 */
package unnamed

import app.channel.ChannelReplyHandler
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger

/** The Kotlin→Dart OxTdlibBridgeEvents pigeon API: every auth and connection-health change goes to Dart. */
class TdlibBridgeEvents(@JvmField val binaryMessenger: BinaryMessenger) {
    fun onAuthStateChanged(snapshot: AuthSnapshot, callback: (Result<Unit>) -> Unit) =
        send("onAuthStateChanged", snapshot, callback)

    fun onBridgeStateChanged(state: BridgeState, callback: (Result<Unit>) -> Unit) =
        send("onBridgeStateChanged", state, callback)

    private fun send(method: String, value: Any, callback: (Result<Unit>) -> Unit) {
        // No suffix is ever appended, so each method always uses the same fixed channel name.
        val name = "dev.flutter.pigeon.nl_example_fladder.tdlib_bridge.OxTdlibBridgeEvents.$method"
        // The value travels as a one-item list, and ChannelReplyHandler hands Dart's answer or
        // error to the callback.
        BasicMessageChannel<Any?>(binaryMessenger, name, TdlibBridgeApi.codec())
            .send(listOf(value), ChannelReplyHandler(callback, name, 0))
    }
}
