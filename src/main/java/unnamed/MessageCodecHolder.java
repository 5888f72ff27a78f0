package unnamed;

import core.Lazy;
import io.flutter.plugin.common.MessageCodec;
import lazyinit.LazyFactory;
import app.compose.painter.PigeonCodecFactory;

/** Holds the lazily created message codec. */
public final class MessageCodecHolder {

    public static final Lazy codec$delegate = LazyFactory.create(
        new PigeonCodecFactory(4)
    );

    public static final MessageCodecHolder instance = new MessageCodecHolder();

    /**
     * Every call reads the same static lazy holder, so all callers share one codec.
     */
    public static MessageCodec getCodec() {
        return (MessageCodec) codec$delegate.getValue();
    }
}
