package unnamed;

import app.compose.painter.PigeonCodecFactory;
import lazy.Lazy;
import lazyinit.LazyFactory;

/**
 * Both fields are static, created once when the class is initialised.
 */
public final class Defaults {
    public static final Defaults instance = new Defaults();

    public static final Lazy lazyDefault = LazyFactory.create(
            new PigeonCodecFactory(1)
    );
}
