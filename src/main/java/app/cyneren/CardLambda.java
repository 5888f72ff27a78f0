/*
 * Keeps the seven arguments of one UiUtils.programCell call in final fields. Each time it is
 * invoked with a Composer as its first argument, it calls programCell again with exactly those
 * values and returns Unit. The second invoke argument is never read.
 */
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
    public final GuideProgram program;
    public final float width;
    public final float startOffset;
    public final boolean sameAsPrevious;
    public final FocusRequester focusRequester;
    /**
     * The click callback is only forwarded to programCell and is never called here.
     */
    public final Function0 onClick;
    
    /**
     * The flags argument is not stored. Note that width comes before startOffset, and both are floats, so
     * swapping them compiles silently.
     */
    public CardLambda(final Modifier modifier, final GuideProgram program, final float width, final float startOffset, final boolean sameAsPrevious, final FocusRequester focusRequester, final Function0 onClick, final int flags) {
        this.modifier = modifier;
        this.program = program;
        this.width = width;
        this.startOffset = startOffset;
        this.sameAsPrevious = sameAsPrevious;
        this.focusRequester = focusRequester;
        this.onClick = onClick;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // Only the changed flags are worked out anew, and always from the constant 1, so every
        // replay sends programCell the same flag value.
        UiUtils.programCell(this.modifier, this.program, this.width, this.startOffset, this.sameAsPrevious, this.focusRequester, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
