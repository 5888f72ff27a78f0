/*
 * Holds a singleton instance and a kotlin Lazy whose initializer, PigeonCodecFactory(1), runs on
 * the first access of its value.
 */
package unnamed;

import app.compose.painter.PigeonCodecFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class Defaults {
    public static final Defaults instance = new Defaults();

    public static final Lazy lazyDefault = LazyKt.lazy(
            new PigeonCodecFactory(1)
    );
}
