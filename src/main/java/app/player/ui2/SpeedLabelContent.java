/*
 * Draws a fixed playback speed as a text label, as the body of a composable lambda that Compose
 * calls with a composer and boxed changed flags. Only the text varies: every other Text argument
 * is left at zero, null or false.
 */
package app.player.ui2;

public final class SpeedLabelContent implements kotlin.jvm.functions.Function2 {

    public final float speed;

    public SpeedLabelContent(float speed) {
        this.speed = speed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        // changed arrives boxed, so it is unboxed before the skip test below.
        int changedFlags = ((Number) changed).intValue();
        // Skips when the low two changed bits equal 2 and the composer allows skipping.
        if ((changedFlags & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // Float concatenation gives "x1.5" for 1.5f and "x1.0" for 1f.
            String text = "x" + this.speed;


            // The composer is passed through so the label joins the current composition.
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

        // Unit is returned in both branches, whether the label was skipped or drawn.
        return kotlin.Unit.INSTANCE;
    }
}
