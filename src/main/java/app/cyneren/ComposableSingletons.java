/*
 * Builds three composable lambda instances once, when the class is first initialised, each under
 * its own fixed integer key, so every user shares the same instance instead of creating one per
 * composition.
 */
package app.cyneren;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable lambda instances shared by this package's composables.
 */
public abstract class ComposableSingletons {

    public static final ComposableLambda firstLabelLambda;
    public static final ComposableLambda switchChannelLabelLambda;
    public static final ComposableLambda secondLabelLambda;

    static {
        // secondLabelLambda wraps LabelText.SECOND; ChannelLambda.NO_PROGRAMS_CONTENT is
        // held by ProgramsSingletons instead.
        firstLabelLambda = ComposableLambdaKt.composableLambdaInstance(-911216110, false, LabelText.Companion.getFIRST());
        // Wraps ChannelLambda kind 0, which renders a label bound to the channel's switchChannel
        // action.
        switchChannelLabelLambda = ComposableLambdaKt.composableLambdaInstance(1754713344, false, ChannelLambda.SWITCH_CHANNEL_LABEL);
        secondLabelLambda = ComposableLambdaKt.composableLambdaInstance(231131475, false, LabelText.Companion.getSECOND());
    }
}
