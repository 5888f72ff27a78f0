/*
 * Calls the native player takes from Dart. All of them return at once except open, which reports
 * through its callback.
 */
package unnamed

/** The VideoPlayerApi pigeon host API: what Dart asks of the native player. */
interface PlayerController {
    fun sendPlayableModel(playableData: PlayableData)
    fun sendTVGuideModel(guide: TvGuideModel)
    fun open(url: String, play: Boolean, callback: (Result<Unit>) -> Unit)
    fun setLooping(looping: Boolean)
    fun setVolume(volume: Double)
    fun setPlaybackSpeed(speed: Double)
    fun play()
    fun pause()
    fun seekTo(position: Long)
    fun stop()
    fun setSubtitleSettings(settings: SubtitleSettings)
    fun refreshDefaultTrackSelection()
}
