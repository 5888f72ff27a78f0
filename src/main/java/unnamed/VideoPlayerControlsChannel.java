/*
 * Sends player-control events from the platform side to Dart over Pigeon message channels. Each
 * call builds a fresh BasicMessageChannel whose name is a fixed prefix plus the method name. All
 * calls share the codec that PigeonCodecFactory(5) builds lazily, and Dart's reply goes to a
 * ChannelReplyHandler that wraps the caller's callback. loadNextVideo sends no arguments, while
 * the two swap methods send the chosen track index.
 */
package unnamed;

import app.channel.ChannelReplyHandler;
import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import kotlin.LazyKt;
import app.compose.painter.PigeonCodecFactory;

public final class VideoPlayerControlsChannel {
  public final BinaryMessenger binaryMessenger;
  /**
   * The only constructor sets this to an empty string, so channel names get no suffix.
   */
  public final String messageChannelSuffix;

  public static final Lazy codec = LazyKt.lazy(
      new PigeonCodecFactory(5));

  /** Creates a channel that sends messages through the `binaryMessenger`. */
  public VideoPlayerControlsChannel(BinaryMessenger argBinaryMessenger) {
    this.binaryMessenger = argBinaryMessenger;
    this.messageChannelSuffix = "";
  }

  public final void loadNextVideo(Function1 callback) {
    // With an empty suffix the name is just the prefix; a suffix "a" would give the prefix
    // followed by ".a".
    final String channelName = SharedHelpers.concatTwo("dev.flutter.pigeon.nl_example_fladder.video.VideoPlayerControlsCallback.loadNextVideo", messageChannelSuffix.length() > 0 ? ".".concat(messageChannelSuffix) : "");
    BasicMessageChannel<Object> channel =
        new BasicMessageChannel<>(binaryMessenger, channelName, (MessageCodec<Object>) codec.getValue());
    // The message is null because loadNextVideo carries no arguments.
    channel.send(
        null,
        new ChannelReplyHandler(callback, channelName, 14));
  }

  public final void swapAudioTrack(long index, Function1 callback) {
    send("swapAudioTrack", index, callback);
  }

  public final void swapSubtitleTrack(long index, Function1 callback) {
    send("swapSubtitleTrack", index, callback);
  }

  // Tells Dart which track the user chose; the reply goes to the callback.
  private void send(String method, long index, Function1 callback) {
    // The index travels boxed as a Long inside a one-element list, for example [2] for track 2.
    final String channelName = SharedHelpers.concatTwo("dev.flutter.pigeon.nl_example_fladder.video.VideoPlayerControlsCallback." + method, messageChannelSuffix.length() > 0 ? ".".concat(messageChannelSuffix) : "");
    new BasicMessageChannel<>(binaryMessenger, channelName, (MessageCodec<Object>) codec.getValue())
        .send(kotlin.collections.CollectionsKt.listOf(index), new ChannelReplyHandler(callback, channelName, 14));
  }
}
