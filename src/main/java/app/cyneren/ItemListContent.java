package app.cyneren;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.Composer;
import unnamed.GuideChannel;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.SizeKt;
import com.google.common.util.concurrent.UiUtils;

import java.util.List;
import java.util.Map;

// Item content of the channel list: shows the channel at the given index as a full-width row.
public final class ItemListContent implements Function4
{
    public final List channels;
    public final GuideChannel selectedChannel;
    public final long startTime;
    public final ScrollState hScroll;
    public final Map focusRequesters;
    public final float timelineWidth;
    public final Function2 onProgramSelected;
    
    public ItemListContent(final List channels, final GuideChannel selectedChannel, final long startTime, final ScrollState hScroll, final Map focusRequesters, final float timelineWidth, final Function2 onProgramSelected) {
        this.channels = channels;
        this.selectedChannel = selectedChannel;
        this.startTime = startTime;
        this.hScroll = hScroll;
        this.focusRequesters = focusRequesters;
        this.timelineWidth = timelineWidth;
        this.onProgramSelected = onProgramSelected;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
        final LazyItemScope lazyItemScope = (LazyItemScope)o;
        final int index = ((Number)o2).intValue();
        final Composer composer = (Composer)o3;
        final int changed = ((Number)o4).intValue();
        int n;
        // If the caller left bits 1 and 2 clear, compare the scope now: 4 means changed, 2 means
        // unchanged. For example, changed 0 with an equal scope gives n = 2.
        if ((changed & 0x6) == 0x0) {
            n = (composer.changed(lazyItemScope) ? 4 : 2) | changed;
        }
        else {
            n = changed;
        }
        // Bits 4 and 5 do the same for the index: 32 means changed, 16 means unchanged.
        if ((changed & 0x30) == 0x0) {
            n |= composer.changed(index) ? 32 : 16;
        }
        // The first argument is false only when (n & 0x93) equals 0x92, meaning bits 1, 4 and 7
        // are set and bit 0 is clear. For example, n = 0x92 allows a skip but 0x12 does not.
        if (composer.shouldExecute((n & 0x93) != 0x92, n & 0x1)) {
            // The index must lie within channels, or get throws.
            final GuideChannel channel = (GuideChannel)this.channels.get(index);
            // This group is closed by endReplaceGroup() after UiUtils.channelRow; keep the two paired.
            composer.startReplaceGroup(264458932);
            final Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            UiUtils.channelRow(modifier, channel, this.selectedChannel, this.startTime, this.hScroll, this.focusRequesters, this.timelineWidth, this.onProgramSelected, composer, 6);
            composer.endReplaceGroup();
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
