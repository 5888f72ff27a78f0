package unnamed;

import core.Lazy;
import io.flutter.plugin.common.BinaryMessenger;
import lazyinit.LazyFactory;
import app.compose.painter.PigeonCodecFactory;

public final class MessengerChannelHolder {
    public final BinaryMessenger messenger;
    public final String prefix;

    public MessengerChannelHolder(BinaryMessenger messenger) {
        this.messenger = messenger;
        // Always the empty string; no constructor sets another value.
        this.prefix = "";
    }

    /**
     * Static, so every holder shares one codec regardless of messenger.
     */
    public static final Lazy codec$delegate =
        LazyFactory.create(new PigeonCodecFactory(6));
}
