// The name the guide's Java restart blocks give Compose runtime's updateChangedFlags.
package app.compose.runtime;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeUpdater {
    private ComposeUpdater() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
