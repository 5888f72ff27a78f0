/*
 * Decodes one VideoPlayerApi call from the message's argument list, runs it on PlayerController,
 * and replies with Unit or the caught exception.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel

/** Serves one VideoPlayerApi channel: the id picks the call, as MainActivity pairs it with the name. */
class PlayerMessageHandler(private val api: PlayerController, private val id: Int) :
    BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val callback = ReplyCallback(reply)
        val result = runCatching {
            // A call without arguments may arrive with a null message. The calls that read args
            // assert that it is non-null, and a missing or mistyped argument throws inside
            // runCatching and becomes a failure reply.
            val args = message as List<*>?
            when (id) {
                0 -> api.pause()
                1 -> api.seekTo(args!![0] as Long)
                2 -> api.stop()
                3 -> api.sendPlayableModel(args!![0] as PlayableData)
                4 -> api.setSubtitleSettings(args!![0] as SubtitleSettings)
                5 -> api.refreshDefaultTrackSelection()
                6 -> api.sendTVGuideModel(args!![0] as TvGuideModel)
                // open answers once the URL is opened.
                7 -> return api.open(args!![0] as String, args[1] as Boolean, callback)
                8 -> api.setLooping(args!![0] as Boolean)
                9 -> api.setVolume(args!![0] as Double)
                10 -> api.setPlaybackSpeed(args!![0] as Double)
                else -> api.play()
            }
        }
        // Every id except 7, including ids above 10, which play, is answered here once the call
        // returns or throws.
        callback(result)
    }
}
