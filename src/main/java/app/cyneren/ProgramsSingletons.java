package app.cyneren;

import app.compose.lambda.ComposableLambda;

/**
 * Composable lambda instance holding the "No programs" content.
 */
public abstract class ProgramsSingletons {

    public static final ComposableLambda switchChannelLambda;

    static {
        // This holds ChannelLambda kind 1, the "No programs" text.
        switchChannelLambda = new ComposableLambda(1957011636, ChannelLambda.NO_PROGRAMS_CONTENT, false);
    }
}
