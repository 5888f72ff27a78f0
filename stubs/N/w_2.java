// Stand-in, under its R8 name, for a material3 holder of a composition local whose default is ProviderFactory
// kind 12 (true).
package N;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class w_2 {
    public static final ProvidableCompositionLocal a = CompositionLocalKt.staticCompositionLocalOf(new app.callbacks.ProviderFactory(12));
}
