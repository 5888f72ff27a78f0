/*
 * Converts a Flutter BasicMessageChannel reply into a Kotlin Result and hands it to an optional
 * callback. A list reply with two or more entries becomes a PlatformException failure, a shorter
 * list a success, and any non-list reply a channel-error failure. The same object also serves as a
 * Sentry scope callback and an error thrower, both keyed by the channel name.
 */
package app.channel

import app.player.video.VideoPlayerBridge
import unnamed.PlatformException
import com.google.gson.JsonIOException
import io.flutter.plugin.common.BasicMessageChannel
import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.flutter.SentryFlutterPlugin

class ChannelReplyHandler(val channelName: String, val kind: Int) :
    BasicMessageChannel.Reply<Any?>, ErrorThrower, ScopeCallback {

    private var callback: ((Result<Any?>) -> Unit)? = null

    // The callback gets the reply's value, or its failure.
    @Suppress("UNCHECKED_CAST")
    constructor(callback: Function1<*, *>, channelName: String, kind: Int) : this(channelName, kind) {
        this.callback = callback as (Result<Any?>) -> Unit
    }

    override fun run(scope: IScope) {
        SentryFlutterPlugin.d(channelName, scope)
    }

    override fun throwError(): Nothing {
        throw JsonIOException(channelName)
    }

    override fun reply(replyMessage: Any?) {
        val result = (replyMessage as? List<*>)?.let {
            // For example, [code, message] fails with a null third field, [value] succeeds with
            // value, and an empty list succeeds with null.
            if (it.size > 1) {
                Result.failure<Any?>(
                    PlatformException(
                        it[0] as String,
                        it[1] as String,
                        it.getOrNull(2) as String?
                    )
                )
            } else Result.success(it.firstOrNull()) // a shorter list means success
        } ?: Result.failure<Any?>(
            PlatformException(
                "channel-error",
                "Unable to establish connection on channel: '${channelName}'.",
                ""
            )
        )
        callback?.invoke(result)
        // Runs after the callback on every reply, success or failure.
        if (kind == 5) VideoPlayerBridge.modelChannel.value = false
    }
}
