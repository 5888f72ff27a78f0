/*
 * A no-argument callback whose kind picks the bridge call; value is read only outside kind 13, as
 * an AuthSnapshot.
 */
package app.callbacks

import app.player.video.TdlibBridgeImpl
import app.player.video.VideoPlayerBridge
import unnamed.AuthSnapshot

/** Kind 13 turns the audio track off (the audio dialog's "Off" row); kind 15 tells Dart the new auth snapshot. */
class ThunkInvoker(private val value: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Every kind but 13 takes the auth branch, which does nothing while events is null.
        when (kind) {
            13 -> VideoPlayerBridge.updateAudioTrack(-1, false)
            else -> TdlibBridgeImpl.events?.onAuthStateChanged(value as AuthSnapshot) {}
        }
    }
}
