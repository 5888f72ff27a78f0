package app.player.ui2;

import runtime.ComposeUpdater;

/**
 * Both modes make the same render call with the same arguments, so mode does not change the
 * output. dummy is dropped.
 */
public final class PlayerControlsLambda implements functions.ComposableFunction2 {

    public final int mode;

    public final functions.ComposableFunction1 onSelect;

    public final functions.ClickAction onAction;

    public PlayerControlsLambda(functions.ComposableFunction1 onSelect, functions.ClickAction onAction, int dummy, int mode) {
        this.mode = mode;
        this.onSelect = onSelect;
        this.onAction = onAction;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int mode = this.mode;
        runtime.Composer composer2 = (runtime.Composer) composer;
        switch (mode) {
            case 0:
                // A fixed flag value is used, and the changed argument is ignored.
                int changedFlags = ComposeUpdater.updateChangedFlags(49);
                panels.SharedUtils.render(this.onSelect, this.onAction, composer2, changedFlags);
                break;
            default:
                int changedFlags1 = ComposeUpdater.updateChangedFlags(49);
                panels.SharedUtils.render(this.onSelect, this.onAction, composer2, changedFlags1);
                break;
        }
        return lang.Unit.INSTANCE;
    }
}
