/*
 * Keeps a single message codec, which PigeonCodecFactory(4) creates on first use, plus a singleton
 * instance.
 */
package unnamed;

import kotlin.Lazy;
import io.flutter.plugin.common.MessageCodec;
import kotlin.LazyKt;
import app.compose.painter.PigeonCodecFactory;

/** Holds the lazily created message codec. */
public final class MessageCodecHolder {

    public static final Lazy codec = LazyKt.lazy(
        new PigeonCodecFactory(4)
    );

    public static final MessageCodecHolder instance = new MessageCodecHolder();

    /**
     * The first call runs the factory; later calls return that same object, cast to MessageCodec.
     */
    public static MessageCodec getCodec() {
        return (MessageCodec) codec.getValue();
    }
}
