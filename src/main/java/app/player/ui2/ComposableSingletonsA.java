package app.player.ui2;

public abstract class ComposableSingletonsA {

    public static final composable.ComposableLambda offContent;
    public static final composable.ComposableLambda onContent;

    static {
        offContent = new composable.ComposableLambda(850433536, TextComposable.defaultStyle, false);
        // Wraps offInstance, which is mode 0, so this renders the option row.
        onContent = new composable.ComposableLambda(1278321262, OffToggleContent.offInstance, false);
    }
}
