package app.player.ui2;

import androidx.media3.exoplayer.ExoPlayer;

import runtime.ComposeUpdater;

/**
 * Draws one of several dialogs, chosen by mode. Modes 0 and 1 reach the same call, and mode 3
 * shares its call with every other value.
 */
public final class PlayerActionLambda implements functions.ComposableFunction2 {

    public final int mode;

    public final ExoPlayer player;

    public final functions.ClickAction onAction;

    /**
     * dummy is dropped. Only mode, player and onAction are kept.
     */
    public PlayerActionLambda(ExoPlayer player, functions.ClickAction onAction, int dummy, int mode) {
        this.mode = mode;
        this.player = player;
        this.onAction = onAction;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int mode = this.mode;
        runtime.Composer composer2 = (runtime.Composer) composer;
        switch (mode) {
            case 0:
                // The flags come from a fixed value, so the changed argument passed to invoke is
                // never read.
                int changedFlags = ComposeUpdater.updateChangedFlags(49);
                app.util.AppUtils.showDismissableDialog(this.player, this.onAction, composer2, changedFlags);
                break;
            case 1:
                int changedFlags1 = ComposeUpdater.updateChangedFlags(49);
                app.util.AppUtils.showDismissableDialog(this.player, this.onAction, composer2, changedFlags1);
                break;
            case 2:
                int changedFlags2 = ComposeUpdater.updateChangedFlags(49);
                PlayerDialogs.showDialog(this.player, this.onAction, composer2, changedFlags2);
                break;
            case 3:
                int changedFlags3 = ComposeUpdater.updateChangedFlags(49);
                com.google.common.util.concurrent.x_2.h(this.player, this.onAction, composer2, changedFlags3);
                break;
            default:
                int changedFlags4 = ComposeUpdater.updateChangedFlags(49);
                com.google.common.util.concurrent.x_2.h(this.player, this.onAction, composer2, changedFlags4);
                break;
        }
        return lang.Unit.INSTANCE;
    }
}
