package app.cyneren;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

// Recomposition callback that re-runs TimeRuler with the captured arguments.
public final class RowLambda implements Function2
{
    public final Modifier modifier;
    public final long color;
    public final long background;
    
    /**
     * The flags argument is not stored.
     */
    public RowLambda(final Modifier modifier, final long color, final long background, final int flags) {
        this.modifier = modifier;
        this.color = color;
        this.background = background;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // The flags are always derived from 1, regardless of construction.
        TimeRulerKt.TimeRuler(this.modifier, this.color, this.background, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
