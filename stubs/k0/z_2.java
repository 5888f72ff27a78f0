// Stand-in, under its R8 name, for Compose's focus state as the decompiled focus code reads it: getHasFocus() and
// isFocused(), over the real FocusState.
package k0;

import androidx.compose.ui.focus.FocusState;

public final class z_2 {
    public final FocusState state;

    public z_2(FocusState state) {
        this.state = state;
    }

    public boolean getHasFocus() {
        return state.getHasFocus();
    }

    public boolean isFocused() {
        return state.isFocused();
    }
}
