/*
 * A Flutter message handler that runs one of two battery-optimization calls on MainActivityHolder
 * and answers through ReplyCallback.
 */
package unnamed

import callbacks.MainActivityHolder
import io.flutter.plugin.common.BasicMessageChannel

/** Serves one BatteryOptimizationPigeon channel: 0 asks whether the app is exempt, 1 opens the settings. */
class BatteryOptimizationHandler(private val api: MainActivityHolder, private val id: Int) :
    BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        // runCatching turns any exception from the call into a failure reply; the incoming message
        // itself is never read.
        ReplyCallback(reply)(
            runCatching { if (id == 0) api.isIgnoringBatteryOptimizations() else api.openBatteryOptimizationSettings() },
        )
    }
}
