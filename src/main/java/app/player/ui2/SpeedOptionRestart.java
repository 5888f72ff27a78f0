/*
 * Stores the arguments of one call and calls SpeedOption.item again with the same action, speed
 * and content when invoked with a composer. The second argument of invoke is never read.
 */
package app.player.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Defers a speed option item to a later composition, replaying the captured arguments.
 */
public final class SpeedOptionRestart implements kotlin.jvm.functions.Function2 {

    public final kotlin.jvm.functions.Function0 action;

    public final float speed;

    public final kotlin.jvm.functions.Function2 content;

    /**
     * This is the flag word that goes through updateChangedFlags before the call.
     */
    public final int flags;

    /**
     * This is handed to SpeedOption.item as its last argument.
     */
    public final int changed;

    public SpeedOptionRestart(kotlin.jvm.functions.Function0 action, float speed, kotlin.jvm.functions.Function2 content, int flags, int changed) {
        this.action = action;
        this.speed = speed;
        this.content = content;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object param) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;

        // Bit 0 is always set before the update, whatever flags holds. changed is passed on
        // untouched.
        int mask = this.flags | 1;
        int updated = RecomposeScopeImplKt.updateChangedFlags(mask);

        // The argument order matches the constructor, with the composer and the two flag words
        // after the content.
        speedui.SpeedOption.item(this.action, this.speed, this.content, composer2, updated, this.changed);

        return kotlin.Unit.INSTANCE;
    }
}
