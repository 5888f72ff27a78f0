// Stand-in for the Flutter engine's DartExecutor: routes messages between the platform's channel handlers and
// the Dart side, which here is whoever sets dartSide (the start plays it from a calls file).
package io.flutter.embedding.engine.dart;

import android.util.Log;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    /** The Dart side: receives what the platform sends, by channel name. */
    public interface DartSide {
        void onMessage(String channel, ByteBuffer message, BinaryReply reply);
    }

    public final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    /** The codec each channel's handler was registered with, so that the Dart side can speak it. */
    public final Map<String, MessageCodec<?>> codecs = new HashMap<>();
    public DartSide dartSide;

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        if (dartSide != null) {
            // Delivered on the calling thread before send returns; the engine hands the message to
            // Dart asynchronously.
            dartSide.onMessage(channel, message, callback);
        } else if (callback != null) {
            callback.reply(null);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
            codecs.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * A message from the Dart side to the platform; with no handler on the channel the reply is null. As the engine
     * does, an exception of the handler is logged and answered with an empty (null) reply.
     */
    public void sendFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            try {
                // Runs the handler on the caller's thread; the engine's messenger posts it to the
                // platform thread by default.
                handler.onMessage(message, reply);
            } catch (Exception e) {
                Log.e("DartMessenger", "Uncaught exception in binary message listener", e);
                reply.reply(null);
            }
        }
    }
}
