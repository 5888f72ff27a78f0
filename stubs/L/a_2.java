// Stand-in, under its R8 name, for a Compose foundation text-selection holder of a composition local whose
// default is ProviderFactory kind 8 (null, as foundation's LocalSelectionRegistrar).
package L;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class a_2 {
    public static final ProvidableCompositionLocal a = CompositionLocalKt.staticCompositionLocalOf(new app.callbacks.ProviderFactory(8));
}
