package app.cyneren;

import app.compose.lambda.ComposableLambda;

/**
 * Composable lambda instances shared by this package's composables.
 */
public abstract class ComposableSingletons {

    public static final ComposableLambda navigationLambda;
    public static final ComposableLambda channelLambda;
    public static final ComposableLambda noProgramsLambda;

    static {
        // noProgramsLambda wraps LabelText.TITLE_AND_BODY; ChannelLambda.NO_PROGRAMS_CONTENT is
        // held by ProgramsSingletons instead.
        navigationLambda = new ComposableLambda(-911216110, LabelText.TITLE_ONLY, false);
        channelLambda = new ComposableLambda(1754713344, ChannelLambda.CHANNEL_SWITCHER, false);
        noProgramsLambda = new ComposableLambda(231131475, LabelText.TITLE_AND_BODY, false);
    }
}
