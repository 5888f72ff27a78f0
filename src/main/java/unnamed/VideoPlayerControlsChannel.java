package unnamed;

import common.DefaultCodecs;
import core.Lazy;
import functions.ComposableFunction1;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import lazyinit.LazyFactory;
import app.compose.painter.PigeonCodecFactory;

/**
 * messageChannelSuffix is always empty, so the bare channel name is used.
 */
public final class VideoPlayerControlsChannel {
  public final BinaryMessenger binaryMessenger;
  public final String messageChannelSuffix;

  public static final Lazy codec$delegate = LazyFactory.create(
      new PigeonCodecFactory(5));

  /** Creates a channel that sends messages through the `binaryMessenger`. */
  public VideoPlayerControlsChannel(BinaryMessenger argBinaryMessenger) {
    this.binaryMessenger = argBinaryMessenger;
    this.messageChannelSuffix = "";
  }

  public final void loadNextVideo(ComposableFunction1 callback) {
    // A dot joins the suffix only when it is non-empty, avoiding a trailing dot.
    final String channelName = SharedHelpers.concatTwo("dev.flutter.pigeon.nl_exampledev_fladder.video.VideoPlayerControlsCallback.loadNextVideo", messageChannelSuffix.length() > 0 ? ".".concat(messageChannelSuffix) : "");
    BasicMessageChannel<Object> channel =
        new BasicMessageChannel<>(binaryMessenger, channelName, DefaultCodecs.codec());
    // No payload is sent; the handler receives the callback and the channel name for the reply.
    channel.send(
        null,
        new ChannelReplyHandler(callback, channelName, 14));
  }
}
