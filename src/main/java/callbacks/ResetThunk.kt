/*
 * Resends the bridge's current auth and client states to Dart, with reply callbacks that ignore
 * the result; with no event sink set nothing is sent.
 */
package callbacks

import app.player.video.TdlibBridgeImpl

/** Kind 8 tells Dart that the bridge went back to its first auth and connection state. */
class ResetThunk(private val kind: Int) : () -> Unit {
    override fun invoke() {
        TdlibBridgeImpl.events?.onAuthStateChanged(TdlibBridgeImpl.authState) {}
        TdlibBridgeImpl.events?.onBridgeStateChanged(TdlibBridgeImpl.clientState) {}
    }
}
