/*
 * Holds shared, untracked composable lambdas that are built once when the class loads, each under
 * a fixed key. Every user, such as the audio off row, therefore gets the same instances.
 */
package app.player.ui2;

public abstract class OffLabelSingletons {

    public static final androidx.compose.runtime.internal.ComposableLambda offContent;
    public static final androidx.compose.runtime.internal.ComposableLambda offRow;

    static {
        offContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(850433536, false, TextComposable.defaultStyle);
        // Wraps offInstance, which is mode 0, so this renders the option row.
        offRow = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1278321262, false, OffToggleContent.offInstance);
    }
}
