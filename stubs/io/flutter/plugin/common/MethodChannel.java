// Stand-in for the Flutter engine's MethodChannel: a call arrives as the method name then its arguments, and the
// answer goes back as [0, value] or [1, code, message, details], all in the standard codec.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            message.rewind();
            message.order(ByteOrder.LITTLE_ENDIAN);
            Codec codec = new Codec();
            // Leftover bytes after the arguments pass here; the library's method codec rejects
            // them as corrupted.
            MethodCall call = new MethodCall((String) codec.read(message), codec.read(message));
            handler.onMethodCall(call, new Result() {
                @Override
                public void success(Object result) {
                    // Replies with a standard-codec list [0, result]; the library's envelope is a
                    // bare 0 byte, then the value.
                    reply.reply(StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList(0, result)));
                }

                @Override
                public void error(String code, String message, Object details) {
                    reply.reply(StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList(1, code, message, details)));
                }

                @Override
                public void notImplemented() {
                    reply.reply(null);
                }
            });
        });
    }

    private static final class Codec extends StandardMessageCodec {
        Object read(ByteBuffer buffer) {
            return readValue(buffer);
        }
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String code, String message, Object details);

        void notImplemented();
    }
}
