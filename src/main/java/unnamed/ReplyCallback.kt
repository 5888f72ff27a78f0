package unnamed

import app.zenrenix.tdlib.replyCallback
import io.flutter.plugin.common.BasicMessageChannel

/** Answers a pigeon call once its result is known: `[value]`, or `[code, message, details]` for a failure. */
class ReplyCallback(reply: BasicMessageChannel.Reply<Any?>) : (Result<Any?>) -> Unit by replyCallback(reply)
