package app.cyneren;

import app.base.Unit;
import app.compose.function.ComposableFunction2;
import app.compose.runtime.ComposeUpdater;
import app.compose.runtime.Composer;
import app.ui.Modifier;
import app.util2.SharedUtils;

// Recomposition callback that re-runs SharedUtils.TimeLabelRow with the captured arguments.
public final class RowLambda implements ComposableFunction2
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
        SharedUtils.TimeLabelRow(this.modifier, this.color, this.background, composer, ComposeUpdater.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
