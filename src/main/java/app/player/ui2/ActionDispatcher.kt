/*
 * Dispatches one-argument calls through a function-reference class whose opcode picks the action:
 * unregister a TranslationsChannel callback, forward to a bound function, send an argument-less
 * Pigeon message to Flutter, pass on a Throwable, or end tracked presses on a PressTrackingNode.
 * The bound receiver decides the target and must match the type each opcode casts it to. The
 * Pigeon cases share sendToFlutter, which hands each reply to a ChannelReplyHandler with its own
 * reply id.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.player.ui2

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MessageCodec
import androidx.compose.foundation.interaction.PressInteraction
import app.channel.ChannelReplyHandler
import kotlinx.coroutines.launch
import unnamed.TranslationsChannel

/**
 * The opcode is fixed at construction and every invoke branches on it; a receiver of the wrong
 * type for that opcode fails with a ClassCastException.
 */
class ActionDispatcher(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val opcode: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Opcodes 0 and 1 behave the same, as do 2 through 19; any value outside 0..25 falls through
     * to the press-tracking branch.
     */
    override fun invoke(p1: Any?): Any? = when (opcode) {
        0, 1 -> {
            (receiver as TranslationsChannel).off(p1 as (Result<String>) -> Unit)
            Unit
        }
        in 2..19 -> (receiver as Function1<Any?, Any?>).invoke(p1 as Any?)
        // Each Pigeon case pairs a method name with its own reply id, so 20 sends next with id 7
        // and 24 sends switchChannel with id 11.
        20 -> sendToFlutter(
            p1 as Function1<*, *>,
            "dev.flutter.pigeon.nl_example_fladder.settings.TranslationsPigeon.next",
            7,
        )
        21 -> sendToFlutter(
            p1 as Function1<*, *>,
            "dev.flutter.pigeon.nl_example_fladder.settings.TranslationsPigeon.close",
            8,
        )
        22 -> sendToFlutter(
            p1 as Function1<*, *>,
            "dev.flutter.pigeon.nl_example_fladder.settings.TranslationsPigeon.watch",
            12,
        )
        23 -> sendToFlutter(
            p1 as Function1<*, *>,
            "dev.flutter.pigeon.nl_example_fladder.settings.TranslationsPigeon.decline",
            13,
        )
        24 -> sendToFlutter(
            p1 as Function1<*, *>,
            "dev.flutter.pigeon.nl_example_fladder.settings.TranslationsPigeon.switchChannel",
            11,
        )
        25 -> {
            (receiver as Function1<Throwable?, Unit>).invoke(p1 as Throwable?)
            Unit
        }
        else -> {
            // True starts interaction tracking; false cancels the tracked presses and then empties
            // the state.
            val booleanValue = p1 as Boolean
            val handler = receiver as PressTrackingNode
            val entries = handler.keyPresses
            if (booleanValue) {
                handler.initInteractionSource()
            } else {
                // Jobs are launched only when interactionSource is set, but the map is cleared and pointerPress reset either
                // way.
                if (handler.interactionSource != null) {
                    // Walks the map's control bytes group by group and launches a job for every occupied slot
                    val values = entries.values
                    val metadata = entries.metadata
                    // The last metadata word is not walked as a group, so a metadata array of size
                    // 3 gives lastGroup 1 and groups 0 and 1 are scanned; a size below 2 skips the
                    // walk.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // For a group below lastGroup the inverted difference is
                                // non-negative and the shift gives 0, so 8 slots are read; on the
                                // last group it gives 1, so only 7 are read.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    // The lowest byte holds the current slot's control value;
                                    // below 128 counts as occupied, and the shift below moves to
                                    // the next slot's byte.
                                    if ((slots and 0xffL) < 128L) {
                                        val press = values[(group shl 3) + slot] as PressInteraction.Press
                                        handler.nodeScope().launch(block = PressTrackingNode.cancelPress(handler, press))
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // pointerPress is launched separately, with 1 where the map entries use 0.
                    val press = handler.pointerPress
                    if (press != null) {
                        handler.nodeScope().launch(block = PressTrackingNode.cancelPress(handler, press))
                    }
                }
                entries.clear()
                handler.pointerPress = null
            }
            Unit
        }
    }

    // Sends an argument-less Pigeon message; the channel name gets ".<suffix>" when a suffix is set
    private fun sendToFlutter(callback: Function1<*, *>, channelName: String, replyId: Int): Any? {
        val channel = receiver as TranslationsChannel
        val suffix = channel.messageChannelSuffix
        val fullName = channelName.plus(if (suffix.length > 0) "." + suffix else "")
        val messenger = channel.binaryMessenger
        val codecLazy = TranslationsChannel.codec
        val messageCodec: MessageCodec<Any?> = codecLazy.value
        // The message body is null; the reply goes to a ChannelReplyHandler built from the
        // callback, full name and reply id.
        BasicMessageChannel<Any?>(messenger, fullName, messageCodec)
            .send(null, ChannelReplyHandler(callback, fullName, replyId))
        return Unit
    }
}
