/*
 * Creates a static composition local once, when the class loads, and uses a PigeonCodecFactory
 * built with 7 to supply its default value.
 */
package persistent.defaults;

import app.compose.painter.PigeonCodecFactory;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class DefaultHolder {
    public static final ProvidableCompositionLocal DEFAULT_INSTANCE;

    static {
        PigeonCodecFactory pigeonCodecFactory = new PigeonCodecFactory(7);
        DEFAULT_INSTANCE = CompositionLocalKt.staticCompositionLocalOf(pigeonCodecFactory);
    }
}
