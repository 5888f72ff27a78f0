// Stand-in for a library-internal class that DispatchingThunk's merged library lambdas name (not public in the
// served library): only the members those lambdas use. Built from a channel (SuspendBlock kind 5), it is the listener
// that sends each value it accepts into that channel.
package io.flutter.embedding.android

import kotlinx.coroutines.channels.SendChannel
import java.util.function.Consumer

class a_2() : Consumer<Any?> {
    private var channel: SendChannel<Any?>? = null

    constructor(channel: SendChannel<Any?>, kind: Int) : this() {
        this.channel = channel
    }

    override fun accept(value: Any?) {
        channel?.trySend(value)
    }
}
