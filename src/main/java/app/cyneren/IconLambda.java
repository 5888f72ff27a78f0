/*
 * Stores the colours, scroll state, border width and flags of one TextContent.render call and
 * replays it when invoked with a Composer, returning Unit. The modifier is not captured, so every
 * replay starts from Modifier.Companion.
 */
package app.cyneren;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.Modifier;
import app.ui.text.TextContent;

// Recomposition callback that re-runs TextContent.render with the default modifier
// and the captured arguments.
public final class IconLambda implements Function2
{
    /**
     * The three colours are kept as raw long values and passed through unchanged.
     */
    public final long containerColor;
    public final long contentColor;
    public final long borderColor;
    /**
     * The same ScrollState object is handed over on each replay, so its current position is what
     * render sees.
     */
    public final ScrollState scrollState;
    public final float borderWidth;
    /**
     * The flags are kept and combined with bit 0 on every invoke.
     */
    public final int flags;
    
    public IconLambda(final long containerColor, final long contentColor, final long borderColor, final ScrollState scrollState, final float borderWidth, final int flags) {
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
        // This passes Modifier.Companion instead of a captured modifier. For example,
        // stored flags 6 become updateChangedFlags(7).
        TextContent.render(Modifier.Companion, this.containerColor, this.contentColor, this.borderColor, this.scrollState, this.borderWidth, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
        return Unit.INSTANCE;
    }
}
