package app.cyneren;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import unnamed.GuideChannel;
import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.Modifier;
import com.google.common.util.concurrent.UiUtils;

import java.util.Map;

// Recomposition callback that re-runs UiUtils.channelRow with the captured arguments.
public final class HeaderLambda implements Function2
{
    public final Modifier modifier;
    public final GuideChannel state;
    public final GuideChannel secondaryState;
    public final long color;
    public final ScrollState scrollState;
    public final Map tags;
    public final float elevation;
    public final Function2 content;
    
    /**
     * The flags argument is not kept; invoke always uses a fixed value instead.
     */
    public HeaderLambda(final Modifier modifier, final GuideChannel state, final GuideChannel secondaryState, final long color, final ScrollState scrollState, final Map tags, final float elevation, final Function2 content, final int flags) {
        this.modifier = modifier;
        this.state = state;
        this.secondaryState = secondaryState;
        this.color = color;
        this.scrollState = scrollState;
        this.tags = tags;
        this.elevation = elevation;
        this.content = content;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // The flags are always derived from 7. The two GuideChannel fields take the same positions
        // that ItemListContent gives to the row's channel and to its shared state.
        UiUtils.channelRow(this.modifier, this.state, this.secondaryState, this.color, this.scrollState, this.tags, this.elevation, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
