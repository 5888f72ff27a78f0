/*
 * Lets callers that hold a composer reach AppUtils' animatedAlpha and requestFocusOnStart
 * modifiers. It passes 0 as the changed flags, so no argument is treated as known to be unchanged.
 */
package shared;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.util.AppUtils;

/**
 * AppUtils' composable modifiers called with the composer the player screen passes by hand. Java can call their
 * compiled form directly, so the state they read belongs to the caller's scope (a composable that returns a value
 * has no restart scope of its own).
 */
public final class ComposedModifiers {
    /**
     * The private constructor leaves only the static methods for use.
     */
    private ComposedModifiers() {}

    public static Modifier animatedAlpha(Modifier modifier, boolean visible, Composer composer) {
        return AppUtils.Companion.animatedAlpha(modifier, visible, composer, 0);
    }

    public static Modifier requestFocusOnStart(Modifier modifier, Composer composer) {
        return AppUtils.Companion.requestFocusOnStart(modifier, composer, 0);
    }
}
