/*
 * Stores the arguments of one UiUtils.channelRow call and, when invoked with a Composer, calls
 * channelRow again with them and returns Unit, ignoring the second argument. ItemListContent calls
 * the same channelRow directly for each list item with a full-width modifier, while this class
 * replays whatever modifier it was given.
 */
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
    public final GuideChannel channel;
    public final GuideChannel selectedChannel;
    /**
     * Passed through as a raw long; no range is checked here.
     */
    public final long startTime;
    public final ScrollState hScroll;
    /**
     * Held by reference, so the same map reaches channelRow on every replay, and changes made to
     * it elsewhere are visible.
     */
    public final Map focusRequesters;
    public final float timelineWidth;
    /**
     * Forwarded to channelRow; this class never calls it.
     */
    public final Function2 onProgramSelected;
    
    /**
     * The trailing flags argument is not stored.
     */
    public HeaderLambda(final Modifier modifier, final GuideChannel channel, final GuideChannel selectedChannel, final long startTime, final ScrollState hScroll, final Map focusRequesters, final float timelineWidth, final Function2 onProgramSelected, final int flags) {
        this.modifier = modifier;
        this.channel = channel;
        this.selectedChannel = selectedChannel;
        this.startTime = startTime;
        this.hScroll = hScroll;
        this.focusRequesters = focusRequesters;
        this.timelineWidth = timelineWidth;
        this.onProgramSelected = onProgramSelected;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // The flags are always derived from 7. The two GuideChannel fields take the same positions
        // that ItemListContent gives to the row's channel and to the selected channel.
        UiUtils.channelRow(this.modifier, this.channel, this.selectedChannel, this.startTime, this.hScroll, this.focusRequesters, this.timelineWidth, this.onProgramSelected, composer, RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
