/*
 * Keeps one composable label lambda for use anywhere in the package. It is created under a fixed
 * key, and the false argument turns off call tracking.
 */
package app.player.ui2;

public abstract class LabelTextSingletons {

    /**
     * A single shared lambda around labelStyle, built once when the class loads.
     */
    public final static androidx.compose.runtime.internal.ComposableLambda labelText;
    static {
        labelText = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1537409882, false, TextComposable.labelStyle);

    }

}
