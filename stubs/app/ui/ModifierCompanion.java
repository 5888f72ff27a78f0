// The name the guide's Java restart blocks give Compose's Modifier.Companion (the empty modifier).
package app.ui;

import androidx.compose.ui.Modifier;

public final class ModifierCompanion {
    public static final Modifier.Companion INSTANCE = Modifier.Companion;

    private ModifierCompanion() {
    }
}
