package app.cyneren;

import kotlin.Unit;
import app.compose.function.ComposableFunction2;
import app.compose.runtime.ComposeUpdater;
import androidx.compose.runtime.Composer;
import unnamed.GuideChannel;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.Modifier;
import com.google.common.util.concurrent.PlayerUiUtils;

import java.util.List;
import java.util.Map;

// Recomposition callback that re-runs PlayerUiUtils.tvGuide with the captured arguments.
public final class ListContent implements ComposableFunction2
{
    public final Modifier modifier;
    public final GuideChannel state;
    public final List items;
    public final long contentColor;
    public final long background;
    public final ScrollState shape;
    public final Map tags;
    public final LazyListState style;
    public final long margin;
    public final ComposableFunction2 content;
    
    /**
     * The flags argument is not kept, so invoke never sees the value passed here.
     */
    public ListContent(final Modifier modifier, final GuideChannel state, final List items, final long contentColor, final long background, final ScrollState shape, final Map tags, final LazyListState style, final long margin, final ComposableFunction2 content, final int flags) {
        this.modifier = modifier;
        this.state = state;
        this.items = items;
        this.contentColor = contentColor;
        this.background = background;
        this.shape = shape;
        this.tags = tags;
        this.style = style;
        this.margin = margin;
        this.content = content;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // The flags are always derived from the constant 805306375, so every restart passes the
        // same changed bits to PlayerUiUtils.tvGuide.
        final int changedFlags = ComposeUpdater.updateChangedFlags(805306375);
        // The arguments must follow PlayerUiUtils.tvGuide's parameter order; several of them share the long type.
        PlayerUiUtils.tvGuide(this.modifier, this.state, this.items, this.contentColor, this.background, this.shape, this.tags, this.style, this.margin, this.content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
