// Stand-in, under its R8 name, for a material3 holder of a modifier local whose default is ProviderFactory
// kind 13 (true).
package N;

import androidx.compose.ui.modifier.ModifierLocalKt;
import androidx.compose.ui.modifier.ProvidableModifierLocal;

public final class P_2 {
    public static final ProvidableModifierLocal a = ModifierLocalKt.modifierLocalOf(new app.callbacks.ProviderFactory(13));
}
