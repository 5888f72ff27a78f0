package app.player.ui2;

public final class LabelContent implements functions.ComposableFunction2 {

    public final float label;

    public LabelContent(float label) {
        this.label = label;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        runtime.Composer composer2 = (runtime.Composer) composer;
        int changedFlags = ((Number) changed).intValue();
        // Skips when the low two changed bits equal 2 and the composer allows skipping.
        if ((changedFlags & 3) == 2 && composer2.isSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // Float concatenation gives "x1.5" for 1.5f and "x1.0" for 1f.
            String text = "x" + this.label;


            material.Text.show(
                    text,
                    null,
                    0L,
                    0L,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer2,
                    0,
                    0,
                    262142
            );
        }

        return lang.Unit.INSTANCE;
    }
}
