package app.player.ui2;

public abstract class ComposableSingletonsB {

    /**
     * A single shared lambda around labelStyle, built once when the class loads.
     */
    public final static composable.ComposableLambda a;
    static {
        a = new composable.ComposableLambda(-1537409882, TextComposable.labelStyle, false);

    }

}
