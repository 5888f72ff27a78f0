package app.compose.player;

import core.Unit;

import function.ComposableFunction2;

import runtime.ComposeUpdater;
import runtime.Composer;

import overlay.WorkSpecSerializer;

import composable.ComposableLambda;

import ui.Modifier;

import com.google.common.util.concurrent.x_2;

public final class OverlayContent implements ComposableFunction2 {
    public final int kind;
    public final Modifier state;
    public final ComposableLambda lambda;

    /**
     * The third argument is not stored. Only the modifier, the lambda and the kind are kept.
     */
    public OverlayContent(Modifier state, ComposableLambda lambda, int unused, int kind) {
        this.kind = kind;
        this.state = state;
        this.lambda = lambda;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int kind = this.kind;
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        switch (kind) {
            case 0: {
                // Kinds 0 and 1 behave the same. Each computes its own change flags from 55
                // instead of passing the caller's flags on.
                int changedFlags = ComposeUpdater.changedFlags(55);
                WorkSpecSerializer.drawOverlay(this.state, lambda, composer, changedFlags);
                break;
            }
            case 1: {
                int changedFlags = ComposeUpdater.changedFlags(55);
                WorkSpecSerializer.drawOverlay(this.state, lambda, composer, changedFlags);
                break;
            }
            default: {
                int changedFlags = ComposeUpdater.changedFlags(55);
                x_2.b(this.state, lambda, composer, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
