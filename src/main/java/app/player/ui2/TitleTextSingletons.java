/*
 * Holds one composable lambda over TextComposable.titleStyle that all callers share instead of
 * building their own.
 */
package app.player.ui2;

public abstract class TitleTextSingletons {

    /**
     * A single shared lambda around titleStyle, built once when the class loads.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda titleText;
    static {
        titleText = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(45919991, false, TextComposable.titleStyle);

    }

}
