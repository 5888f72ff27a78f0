package app.player.ui2;

public abstract class ComposableSingletonsC {

    /**
     * A single shared lambda around titleStyle, built once when the class loads.
     */
    public static final composable.ComposableLambda a;
    static {
        a = new composable.ComposableLambda(45919991, TextComposable.titleStyle, false);

    }

}
