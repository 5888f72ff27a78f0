/*
 * Gives battery-optimization channels the codec ChannelCodecHolder holds, read anew on each
 * access.
 */
package unnamed

/** BatteryOptimizationPigeon lives in the settings pigeon file, so its channels use that file's codec. */
object BatteryOptimizationHolder {
    val codec get() = ChannelCodecHolder.codec
}
