/*
 * Holds five composable lambdas created once when the class initializes, each wrapping a shared
 * content object under its own fixed integer key with false as the second argument. Three wrap
 * LabelText values and two wrap PlayerIconContent instances, whose NEXT and CLOSE branches in turn
 * hand playLambda and stopLambda to their labels.
 */
package app.compose.player;

public abstract class ComposableLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambda previousLambda;
    public static final androidx.compose.runtime.internal.ComposableLambda playLambda;
    public static final androidx.compose.runtime.internal.ComposableLambda nextLambda;
    public static final androidx.compose.runtime.internal.ComposableLambda stopLambda;
    public static final androidx.compose.runtime.internal.ComposableLambda closeLambda;

    static {
        LabelText previous = LabelText.PREVIOUS;
        // Each lambda gets its own constant key, which the composer uses to identify that lambda's
        // group, so keys must stay distinct and unchanged.
        previousLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1142151022, false, previous);

        LabelText play = LabelText.PLAY;
        playLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2034832829, false, play);

        PlayerIconContent next = PlayerIconContent.NEXT;
        nextLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(943953907, false, next);

        LabelText stop = LabelText.STOP;
        stopLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1895914825, false, stop);

        PlayerIconContent close = PlayerIconContent.CLOSE;
        closeLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-699442239, false, close);
    }
}
