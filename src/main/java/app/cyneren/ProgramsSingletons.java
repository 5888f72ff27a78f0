/*
 * Creates one shared composable lambda at class load that wraps ChannelLambda kind 1, the branch
 * that renders text with the local text style and content colour.
 */
package app.cyneren;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable lambda instance holding the "No programs" content.
 */
public abstract class ProgramsSingletons {

    public static final ComposableLambda noProgramsLambda;

    static {
        noProgramsLambda = ComposableLambdaKt.composableLambdaInstance(1957011636, false, ChannelLambda.NO_PROGRAMS_CONTENT);
    }
}
