/*
 * Connects the Wakelock Plus toggle and isEnabled channels to a WakelockApi. setUp builds one
 * BasicMessageChannel per method, named by a fixed prefix plus the method name. It either installs
 * a WakelockMessageHandler around api or, when api is null, clears the handler, so calling setUp
 * with null removes both handlers.
 */
package unnamed;

import kotlin.Lazy;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import kotlin.LazyKt;
import app.compose.painter.PigeonCodecFactory;
import wakelock.WakelockApi;

/** Registers the message handlers of the Wakelock Plus API. */
public final class WakelockPlusApiSetup {
  /** The codec used by the Wakelock Plus API channels. */
  public static final Lazy codec =
      LazyKt.lazy(new PigeonCodecFactory(9));

  /**
   * This singleton is what WakelockApiProvider.api refers to.
   */
  public static final WakelockPlusApiSetup instance = new WakelockPlusApiSetup();

  /**
   * setUp may be called again with a new api to replace both handlers on this messenger, or with
   * null to remove them.
   */
  public static void setUp(
      final WakelockPlusApiSetup instance,
      final BinaryMessenger binaryMessenger,
      final WakelockApi api) {
    String messageChannelSuffix = "";
    // The suffix is fixed as empty here, so channelSuffix is empty and the channel names end at
    // toggle and isEnabled.
    String channelSuffix = messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "";
    {
      // Both channels use the same lazy codec instance, so their message encodings match.
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              SharedHelpers.concatTwo("dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.toggle", channelSuffix),
              (MessageCodec) codec.getValue());
      if (api != null) {
        // The handler gets 0 on the toggle channel and 1 on the isEnabled channel below; otherwise
        // the two registrations are identical.
        channel.setMessageHandler(
            new WakelockMessageHandler(
                api, 0));
      } else {
        // A null handler unregisters this channel, so messages sent to it no longer reach any api.
        channel.setMessageHandler(null);
      }
    }
    {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              SharedHelpers.concatTwo("dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.isEnabled", channelSuffix),
              (MessageCodec) codec.getValue());
      if (api != null) {
        channel.setMessageHandler(
            new WakelockMessageHandler(
                api, 1));
      } else {
        channel.setMessageHandler(null);
      }
    }
  }
}
