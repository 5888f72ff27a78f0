/*
 * Runs the wrapped composable content in both modes with identical code. When the low two bits of
 * the changed flags equal 2 and the composer is skipping, the group is skipped; otherwise the
 * content is called with the composer and changed flags of 0.
 */
package app.player.ui2;

public final class ZeroArgComposable implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final kotlin.jvm.functions.Function2 content;

    public ZeroArgComposable(kotlin.jvm.functions.Function2 composableLambda, int mode) {
        this.mode = mode;
        this.content = composableLambda;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int currentMode = mode;
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        int flags = ((Number) changed).intValue();
        switch (currentMode) {
            case 0:
                if ((flags & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The content receives a new zero value, not the caller's flags.
                    Integer changedFlags = 0;
                    this.content.invoke(composer2, changedFlags);
                }
                return kotlin.Unit.INSTANCE;
            default:
                if ((flags & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Integer changedFlags = 0;
                    this.content.invoke(composer2, changedFlags);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
