package app.player.ui2;

import com.google.common.util.concurrent.y_2;

import runtime.ComposeUpdater;

public final class PlayerContent implements functions.ComposableFunction2 {

    public final ui.Modifier modifier;

    public final functions.ClickAction onClick;

    public final boolean enabled;

    public final composable.ComposableLambda content;

    /**
     * i is not stored.
     */
    public PlayerContent(ui.Modifier modifier, functions.ClickAction onClick, boolean enabled, composable.ComposableLambda content, int i) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.content = content;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        runtime.Composer composer2 = (runtime.Composer) composer;
        // A fixed flag value is used, and the changed argument is ignored.
        int changedFlags = ComposeUpdater.updateChangedFlags(3073);

        y_2.g(
                modifier,
                onClick,
                enabled,
                content,
                composer2,
                changedFlags
        );

        return lang.Unit.INSTANCE;
    }
}
