package app.cyneren;

import app.base.Unit;
import app.compose.function.ComposableFunction0;
import app.compose.function.ComposableFunction2;
import app.compose.lambda.ComposableLambda;
import app.compose.lambda.ComposableLambdaKt;
import app.compose.runtime.Composer;
import app.theme.Surface;
import app.theme.TitleLambda;

/**
 * Button content: kind 0 shows a {@link Surface#Button}, any other kind a
 * {@link Surface#TextButton}, each labelled with the title.
 */
public final class ContentLambda implements ComposableFunction2 {
    public final ComposableFunction0 onDismiss;
    public final String title;
    public final int kind;

    /**
     * Note the argument order: dismiss action first, then title text, then kind; the fields are
     * assigned in a different order.
     */
    public ContentLambda(final ComposableFunction0 onDismiss, final String text, final int kind) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.title = text;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Only kind 0 selects the filled Button; every other value, negative ones included, falls
        // to the TextButton branch.
        switch (this.kind) {
            case 0: {
                final Composer composer = (Composer)o;
                // Output is reused only when the low two bits of the flags equal 2 and the
                // composer reports skipping; otherwise the button is emitted again.
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    // Fixed key 1781975020 identifies this remembered title lambda; the TextButton
                    // branch uses its own key, 1372752955.
                    final ComposableLambda content = ComposableLambdaKt.rememberLambda(1781975020, new TitleLambda(this.title, 1), composer);
                    Surface.Button(this.onDismiss, null, false, null, null, null, null, content, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    final ComposableLambda content = ComposableLambdaKt.rememberLambda(1372752955, new TitleLambda(this.title, 2), composer);
                    Surface.TextButton(this.onDismiss, null, false, null, null, null, content, composer, 805306368);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
