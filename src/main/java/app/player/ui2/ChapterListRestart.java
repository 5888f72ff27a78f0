/*
 * Restart lambda for the selection list. Each invoke passes the stored onSelect and onAction,
 * together with the given composer, to util.SharedUtils.SelectionList, which composes the list
 * again. The instance receives the composer and changed flags as plain objects, the shape of a
 * recompose scope's update block. The composer is cast before use, so any other object fails with
 * ClassCastException. onSelect and onAction are fixed at construction, so new callbacks need a new
 * instance.
 */
package app.player.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Both modes make the same render call with the same arguments, so mode does not change the
 * output. dummy is dropped.
 */
public final class ChapterListRestart implements kotlin.jvm.functions.Function2 {

    public final int mode;

    public final kotlin.jvm.functions.Function1 onSelect;

    public final kotlin.jvm.functions.Function0 onAction;

    public ChapterListRestart(kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onAction, int dummy, int mode) {
        this.mode = mode;
        this.onSelect = onSelect;
        this.onAction = onAction;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        switch (mode) {
            case 0:
                // A fixed flag value is used, and the changed argument is ignored.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(49);
                util.SharedUtils.SelectionList(this.onSelect, this.onAction, composer2, changedFlags);
                break;
            default:
                int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(49);
                util.SharedUtils.SelectionList(this.onSelect, this.onAction, composer2, changedFlags1);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
