/*
 * Captures the ten arguments of one PlayerUiUtils.tvGuide call and, when invoked with a Composer,
 * calls tvGuide again with them and returns Unit; the second invoke argument is not read. Because
 * the fields are final, a replay always uses the values given at construction. Objects such as the
 * scroll state, the list state and the focus-requester map are shared by reference, so their
 * contents may have changed in between.
 */
package app.cyneren;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import unnamed.GuideChannel;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.Modifier;
import com.google.common.util.concurrent.PlayerUiUtils;

import java.util.List;
import java.util.Map;

// Recomposition callback that re-runs PlayerUiUtils.tvGuide with the captured arguments.
public final class ListContent implements Function2
{
    public final Modifier modifier;
    public final GuideChannel selectedChannel;
    public final List channels;
    public final long startTime;
    public final long endTime;
    public final ScrollState hScroll;
    /**
     * This keyed map is shared with tvGuide by reference and is not copied here.
     */
    public final Map focusRequesters;
    public final LazyListState listState;
    /**
     * margin is a long like startTime and endTime, so swapping any of the three compiles without
     * error.
     */
    public final long margin;
    public final Function2 onProgramSelected;
    
    /**
     * The trailing flags argument is not stored; invoke uses its own constant instead.
     */
    public ListContent(final Modifier modifier, final GuideChannel selectedChannel, final List channels, final long startTime, final long endTime, final ScrollState hScroll, final Map focusRequesters, final LazyListState listState, final long margin, final Function2 onProgramSelected, final int flags) {
        this.modifier = modifier;
        this.selectedChannel = selectedChannel;
        this.channels = channels;
        this.startTime = startTime;
        this.endTime = endTime;
        this.hScroll = hScroll;
        this.focusRequesters = focusRequesters;
        this.listState = listState;
        this.margin = margin;
        this.onProgramSelected = onProgramSelected;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // The flags are always derived from the constant 805306375, so every restart passes the
        // same changed bits to PlayerUiUtils.tvGuide.
        final int changedFlags = RecomposeScopeImplKt.updateChangedFlags(805306375);
        // The arguments must follow PlayerUiUtils.tvGuide's parameter order; several of them share the long type.
        PlayerUiUtils.tvGuide(this.modifier, this.selectedChannel, this.channels, this.startTime, this.endTime, this.hScroll, this.focusRequesters, this.listState, this.margin, this.onProgramSelected, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
