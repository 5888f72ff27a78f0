/*
 * Renders one button whose click calls the stored onDismiss callback and whose content shows the
 * stored title; kind picks the button type, and both branches return Unit.
 */
package app.cyneren;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.material3.ButtonKt;
import app.theme.TitleLambda;

/**
 * Button content: kind 0 shows a {@link ButtonKt#Button}, any other kind a
 * {@link ButtonKt#TextButton}, each labelled with the title.
 */
public final class ContentLambda implements Function2 {
    public final Function0 onDismiss;
    public final String title;
    public final int kind;

    /**
     * The text parameter is stored as title and read again on every invoke.
     */
    public ContentLambda(final Function0 onDismiss, final String text, final int kind) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.title = text;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final Composer composer = (Composer)o;
                // When the low two bits of the flags equal 2 and the composer reports that it may
                // skip, nothing is emitted and the composer jumps to the end of the group; for
                // example, flags 2 can skip, but flags 3 or 0 cannot.
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    // rememberComposableLambda keeps one content lambda per key in this group
                    // across recompositions; each branch uses its own key and a TitleLambda of a
                    // different kind.
                    final ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(1781975020, true, new TitleLambda(this.title, 1), composer, 54);
                    ButtonKt.Button(this.onDismiss, (androidx.compose.ui.Modifier) null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) content, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    final ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(1372752955, true, new TitleLambda(this.title, 2), composer, 54);
                    ButtonKt.TextButton(this.onDismiss, (androidx.compose.ui.Modifier) null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) content, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
