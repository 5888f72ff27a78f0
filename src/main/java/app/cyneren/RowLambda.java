/*
 * Keeps a modifier and two long times and, when invoked with a Composer, calls
 * TimeRulerKt.TimeRuler with them and returns Unit; the second invoke argument is ignored.
 */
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
    public final long startTime;
    public final long endTime;
    
    /**
     * The flags argument is not stored.
     */
    public RowLambda(final Modifier modifier, final long startTime, final long endTime, final int flags) {
        this.modifier = modifier;
        this.startTime = startTime;
        this.endTime = endTime;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // The changed flags always come from the constant 1, whatever was passed to the
        // constructor.
        TimeRulerKt.TimeRuler(this.modifier, this.startTime, this.endTime, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
