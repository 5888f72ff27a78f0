/*
 * Re-invokes an overlay composable with the modifier and lambda captured at construction, in the
 * Function2 shape of a composer plus an Integer of changed flags. The kind field picks the target:
 * 0 and 1 both call WorkSpecSerializer.drawOverlay, and any other value calls
 * PlayerUiUtils.guideOverlay. Each call returns Unit.
 */
package app.compose.player;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import overlay.WorkSpecSerializer;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;

import com.google.common.util.concurrent.PlayerUiUtils;

public final class OverlayContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final ComposableLambda lambda;

    public OverlayContent(Modifier modifier, ComposableLambda lambda, int unused, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.lambda = lambda;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int kind = this.kind;
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        switch (kind) {
            case 0: {
                // The flags always come from the constant 55 passed through updateChangedFlags,
                // whatever changed value the caller supplied.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(55);
                WorkSpecSerializer.drawOverlay(this.modifier, lambda, composer, changedFlags);
                break;
            }
            case 1: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(55);
                WorkSpecSerializer.drawOverlay(this.modifier, lambda, composer, changedFlags);
                break;
            }
            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(55);
                PlayerUiUtils.guideOverlay(this.modifier, lambda, composer, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
