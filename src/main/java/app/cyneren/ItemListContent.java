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
    public final List items;
    public final GuideChannel state;
    public final long color;
    public final ScrollState scrollState;
    public final Map tags;
    public final float elevation;
    public final Function2 content;
    
    public ItemListContent(final List items, final GuideChannel state, final long color, final ScrollState scrollState, final Map tags, final float elevation, final Function2 content) {
        this.items = items;
        this.state = state;
        this.color = color;
        this.scrollState = scrollState;
        this.tags = tags;
        this.elevation = elevation;
        this.content = content;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
        final LazyItemScope lazyItemScope = (LazyItemScope)o;
        final int intValue = ((Number)o2).intValue();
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
            n |= composer.changed(intValue) ? 32 : 16;
        }
        // The first argument is false only when (n & 0x93) equals 0x92, meaning bits 1, 4 and 7
        // are set and bit 0 is clear. For example, n = 0x92 allows a skip but 0x12 does not.
        if (composer.shouldExecute((n & 0x93) != 0x92, n & 0x1)) {
            // The index must lie within items, or get throws.
            final GuideChannel guideChannel = (GuideChannel)this.items.get(intValue);
            // This group is closed by endReplaceGroup() after UiUtils.channelRow; keep the two paired.
            composer.startReplaceGroup(264458932);
            final Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            final Function2 content = this.content;
            UiUtils.channelRow(modifier, guideChannel, this.state, this.color, this.scrollState, this.tags, this.elevation, content, composer, 6);
            composer.endReplaceGroup();
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
