package app.cyneren;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import unnamed.GuideProgram;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.Modifier;
import com.google.common.util.concurrent.UiUtils;

// Recomposition callback that re-runs UiUtils.programCell with the captured arguments.
public final class CardLambda implements Function2
{
    public final Modifier modifier;
    public final GuideProgram stateHolder;
    public final float start;
    public final float end;
    public final boolean enabled;
    public final FocusRequester colors;
    public final Function0 onClick;
    
    /**
     * The flags argument is not stored. Note that start comes before end, and both are floats, so
     * swapping them compiles silently.
     */
    public CardLambda(final Modifier modifier, final GuideProgram stateHolder, final float start, final float end, final boolean enabled, final FocusRequester colors, final Function0 onClick, final int flags) {
        this.modifier = modifier;
        this.stateHolder = stateHolder;
        this.start = start;
        this.end = end;
        this.enabled = enabled;
        this.colors = colors;
        this.onClick = onClick;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // The flags are always derived from 1, whatever value was given at construction.
        UiUtils.programCell(this.modifier, this.stateHolder, this.start, this.end, this.enabled, this.colors, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
