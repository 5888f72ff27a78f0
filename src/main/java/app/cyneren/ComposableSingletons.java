package app.cyneren;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable lambda instances shared by this package's composables.
 */
public abstract class ComposableSingletons {

    public static final ComposableLambda navigationLambda;
    public static final ComposableLambda channelLambda;
    public static final ComposableLambda noProgramsLambda;

    static {
        // noProgramsLambda wraps LabelText.SECOND; ChannelLambda.NO_PROGRAMS_CONTENT is
        // held by ProgramsSingletons instead.
        navigationLambda = ComposableLambdaKt.composableLambdaInstance(-911216110, false, LabelText.Companion.getFIRST());
        channelLambda = ComposableLambdaKt.composableLambdaInstance(1754713344, false, ChannelLambda.CHANNEL_SWITCHER);
        noProgramsLambda = ComposableLambdaKt.composableLambdaInstance(231131475, false, LabelText.Companion.getSECOND());
    }
}
