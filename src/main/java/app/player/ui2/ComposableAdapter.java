package app.player.ui2;

import runtime.ComposeUpdater;

/**
 * Defers a speed option item to a later composition, replaying the captured arguments.
 */
public final class ComposableAdapter implements functions.ComposableFunction2 {

    public final functions.ClickAction action;

    public final float speed;

    public final composable.ComposableLambda content;

    public final int flags;

    public final int changed;

    public ComposableAdapter(functions.ClickAction action, float speed, composable.ComposableLambda content, int flags, int changed) {
        this.action = action;
        this.speed = speed;
        this.content = content;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object param) {
        runtime.Composer composer2 = (runtime.Composer) composer;

        // Bit 0 is always set before the update, whatever flags holds. changed is passed on
        // untouched.
        int mask = this.flags | 1;
        int updated = ComposeUpdater.updateChangedFlags(mask);

        speedui.SpeedOption.item(this.action, this.speed, this.content, composer2, updated, this.changed);

        return lang.Unit.INSTANCE;
    }
}
