package app.player.video

import mobile.PlaybackSession

/** An open playback session that the bridge keeps under its id. */
class PlaybackSessionHolder(@JvmField val session: PlaybackSession)
