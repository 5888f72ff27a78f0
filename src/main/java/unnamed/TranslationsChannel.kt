/*
 * Asks Dart for translated labels over pigeon channels. The five label calls go through
 * ActionDispatcher, each with its method name, JVM descriptor and opcode. off builds its channel
 * directly and appends the suffix when the suffix is non-empty. Every instance shares one lazily
 * made codec.
 */
package unnamed

import app.channel.ChannelReplyHandler
import app.player.ui2.ActionDispatcher
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * The Kotlin→Dart TranslationsPigeon API: each call asks Dart for one translated label. The bodies of next,
 * close, watch, decline and switchChannel are ActionDispatcher's opcodes 20 to 24, and switchChannelDesc's
 * is SwitchLambda's kind 19; off (ActionDispatcher's opcodes 0 and 1) sends its own.
 */
class TranslationsChannel(
    @JvmField val binaryMessenger: BinaryMessenger,
    @JvmField val messageChannelSuffix: String = "",
) {
    companion object {
        /**
         * Created on first access and then shared by all instances, whatever their messenger or
         * suffix.
         */
        @JvmField
        val codec: Lazy<MessageCodec<Any?>> = lazy { MultiTypeMessageCodec(2) }
    }

    fun next(callback: (Result<String>) -> Unit) = label("next", 20, callback)

    fun close(callback: (Result<String>) -> Unit) = label("close", 21, callback)

    fun watch(callback: (Result<String>) -> Unit) = label("watch", 22, callback)

    fun decline(callback: (Result<String>) -> Unit) = label("decline", 23, callback)

    fun switchChannel(callback: (Result<String>) -> Unit) = label("switchChannel", 24, callback)

    private fun label(name: String, opcode: Int, callback: (Result<String>) -> Unit) {
        // The descriptor is the JVM signature of a method that takes one Function1 and returns
        // void, which matches each label method.
        ActionDispatcher(1, this, TranslationsChannel::class.java, name, "$name(Lkotlin/jvm/functions/Function1;)V", 0, opcode)
            .invoke(callback)
    }

    fun off(callback: (Result<String>) -> Unit) {
        // With the suffix "tv" the name ends in ".off.tv"; an empty suffix adds nothing.
        val name = "dev.flutter.pigeon.nl_example_fladder.settings.TranslationsPigeon.off" +
            if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
        // off takes no arguments, so null is sent; ChannelReplyHandler passes Dart's string or
        // error to the callback.
        BasicMessageChannel(binaryMessenger, name, codec.value).send(null, ChannelReplyHandler(callback, name, 0))
    }
}
