// Stand-in, under its R8 name, for a Compose foundation holder of a composition local whose default is
// ProviderFactory kind 6 (null); which local it is is not known.
package J;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class b_2 {
    public static final ProvidableCompositionLocal a = CompositionLocalKt.staticCompositionLocalOf(new app.callbacks.ProviderFactory(6));
}
