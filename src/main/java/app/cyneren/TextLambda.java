/*
 * Captures every argument of one TextContent.render call, including its modifier, and when invoked
 * with a Composer replays that call and returns Unit. IconLambda makes the same call but always
 * with Modifier.Companion.
 */
package app.cyneren;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.Modifier;
import app.ui.text.TextContent;

// Recomposition callback that re-runs TextContent.render with the captured arguments.
public final class TextLambda implements Function2
{
    public final Modifier modifier;
    public final long containerColor;
    public final long contentColor;
    public final long borderColor;
    public final ScrollState scrollState;
    public final float borderWidth;
    /**
     * These are the flags from the constructor; invoke always sets bit 0 on top of them.
     */
    public final int flags;
    
    public TextLambda(final Modifier modifier, final long containerColor, final long contentColor, final long borderColor, final ScrollState scrollState, final float borderWidth, final int flags) {
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.scrollState = scrollState;
        this.borderWidth = borderWidth;
        this.flags = flags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // For example, stored flags 0 become updateChangedFlags(1) and stored flags 7 pass as 7,
        // since OR-ing with 0x1 only sets bit 0.
        TextContent.render(this.modifier, this.containerColor, this.contentColor, this.borderColor, this.scrollState, this.borderWidth, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
        return Unit.INSTANCE;
    }
}
