package app.compose.player;

public abstract class ComposableLambdas {
    public static final composable.ComposableLambda previousLambda;
    public static final composable.ComposableLambda playLambda;
    public static final composable.ComposableLambda nextLambda;
    public static final composable.ComposableLambda stopLambda;
    public static final composable.ComposableLambda closeLambda;

    static {
        PigeonUtils previous = PigeonUtils.PREVIOUS;
        previousLambda = new composable.ComposableLambda(1142151022, previous, false);

        PigeonUtils play = PigeonUtils.PLAY;
        playLambda = new composable.ComposableLambda(2034832829, play, false);

        PlayerIconContent next = PlayerIconContent.NEXT;
        nextLambda = new composable.ComposableLambda(943953907, next, false);

        PigeonUtils stop = PigeonUtils.STOP;
        stopLambda = new composable.ComposableLambda(-1895914825, stop, false);

        PlayerIconContent close = PlayerIconContent.CLOSE;
        closeLambda = new composable.ComposableLambda(-699442239, close, false);
    }
}
