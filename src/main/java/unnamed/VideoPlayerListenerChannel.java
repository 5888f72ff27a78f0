/*
 * Sends player events from the native listener to Dart. Each event builds its channel name from
 * the method and adds a suffix when one is set. It encodes the arguments with a codec shared by
 * every instance and hands Dart's reply to the callback through ChannelReplyHandler.
 */
package unnamed;

import kotlin.Lazy;
import app.channel.ChannelReplyHandler;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import kotlin.jvm.functions.Function1;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import app.compose.painter.PigeonCodecFactory;

public final class VideoPlayerListenerChannel {
    public final BinaryMessenger messenger;
    public final String messageChannelSuffix;

    public VideoPlayerListenerChannel(BinaryMessenger messenger) {
        this.messenger = messenger;
        // Always the empty string; no constructor sets another value.
        this.messageChannelSuffix = "";
    }

    /**
     * Static, so every instance shares one codec regardless of messenger.
     */
    public static final Lazy codec =
        LazyKt.lazy(new PigeonCodecFactory(6));

    public final void onPlaybackStateChanged(PlaybackState state, Function1 callback) {
        // The state travels as a one-item list.
        send("onPlaybackStateChanged", CollectionsKt.listOf(state), callback);
    }

    public final void onPlaybackError(long code, String codeName, String message, Function1 callback) {
        // The error travels as a three-item list of code, codeName and message, with the code
        // boxed as a Long.
        send("onPlaybackError", CollectionsKt.listOf(code, codeName, message), callback);
    }

    // The player listener's calls to Dart; the reply goes to the callback.
    private void send(String method, Object args, Function1 callback) {
        // The second part is "." plus the suffix only when the suffix is non-empty; otherwise it
        // is the empty string.
        String channelName = SharedHelpers.concatTwo("dev.flutter.pigeon.nl_example_fladder.video.VideoPlayerListenerCallback." + method, messageChannelSuffix.length() > 0 ? ".".concat(messageChannelSuffix) : "");
        // The raw Lazy is cast to a typed codec; PigeonCodecFactory(6) supplies it on first
        // access.
        new BasicMessageChannel<>(messenger, channelName, (MessageCodec<Object>) codec.getValue())
            .send(args, new ChannelReplyHandler(callback, channelName, 0));
    }
}
