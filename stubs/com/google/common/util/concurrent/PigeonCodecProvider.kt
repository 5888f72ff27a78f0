// Not Guava: the pigeon codec accessor of the TranslationsPigeon call (SwitchLambda kind 19), the settings codec.
package com.google.common.util.concurrent

import io.flutter.plugin.common.MessageCodec
import unnamed.TranslationsChannel

object PigeonCodecProvider {
    @JvmStatic
    fun create(): MessageCodec<Any?> = TranslationsChannel.codec.value
}
