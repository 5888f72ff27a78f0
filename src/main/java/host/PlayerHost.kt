/*
 * Looks up a playback session by id in TdlibBridgeImpl.sessions; a null entry gives null through
 * the safe call.
 */
package host

import app.player.video.TdlibBridgeImpl
import mobile.PlaybackSession

/** Kind 4 finds the open playback session of an id for the HTTP bridge. */
class PlayerHost(@JvmField val kind: Int) : (Int) -> PlaybackSession? {
    override fun invoke(id: Int): PlaybackSession? = TdlibBridgeImpl.sessions[id]?.session
}
