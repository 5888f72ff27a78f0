/*
 * Replays an optionChip call with the stored modifier, click action, enabled value and content
 * whenever it is invoked with a composer.
 */
package app.player.ui2;

import com.google.common.util.concurrent.UiUtils;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ToggleChipRestart implements kotlin.jvm.functions.Function2 {

    public final androidx.compose.ui.Modifier modifier;

    public final kotlin.jvm.functions.Function0 onClick;

    /**
     * This fills optionChip's third slot, the one SubtitleTrackRow fills with isSelected.
     */
    public final boolean enabled;

    public final kotlin.jvm.functions.Function2 content;

    /**
     * i is not stored.
     */
    public ToggleChipRestart(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onClick, boolean enabled, kotlin.jvm.functions.Function2 content, int i) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.content = content;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        // A fixed flag value is used, and the changed argument is ignored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(3073);

        // The composer and the updated flags follow the four stored values, in the same order as
        // in SubtitleTrackRow's call.
        UiUtils.optionChip(
                modifier,
                onClick,
                enabled,
                content,
                composer2,
                changedFlags
        );

        return kotlin.Unit.INSTANCE;
    }
}
