package app.cyneren;

import kotlin.Unit;
import app.compose.function.ComposableFunction2;
import app.compose.runtime.ComposeUpdater;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.ScrollState;
import app.ui.ModifierCompanion;
import app.ui.text.TextContent;

// Recomposition callback that re-runs TextContent.render with the default modifier
// and the captured arguments.
public final class IconLambda implements ComposableFunction2
{
    public final long containerColor;
    public final long contentColor;
    public final long borderColor;
    public final ScrollState scrollState;
    public final float borderWidth;
    /**
     * The flags are kept here, and bit 0 is ORed in on every call.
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
        // This passes ModifierCompanion.INSTANCE instead of a captured modifier. For example,
        // stored flags 6 become updateChangedFlags(7).
        TextContent.render(ModifierCompanion.INSTANCE, this.containerColor, this.contentColor, this.borderColor, this.scrollState, this.borderWidth, composer, ComposeUpdater.updateChangedFlags(this.flags | 0x1));
        return Unit.INSTANCE;
    }
}
