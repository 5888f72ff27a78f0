package app.player.controls;

import composable.ComposableLambda;

/**
 * All {@link ComposableLambda} singletons for icon rendering in the player controls.
 *
 * Each field wraps a {@link PlayerIconLambdas} instance
 * with a unique group key.
 */
public abstract class PlayerIconSingletons {
    public static final ComposableLambda closeIconLambda;
    public static final ComposableLambda chaptersIconLambda;
    public static final ComposableLambda speedIconLambda;
    public static final ComposableLambda guideIconLambda;
    public static final ComposableLambda audioIconLambda;
    public static final ComposableLambda subtitlesIconLambda;

    static {
        // Built once in the static initializer, so every use shares the same wrapper around the
        // same PlayerIconLambdas instance. The six integer keys are all distinct, one per icon.
        closeIconLambda = new ComposableLambda(534097721, PlayerIconLambdas.closeButtonLambda, false);
        chaptersIconLambda = new ComposableLambda(-387034415, PlayerIconLambdas.chaptersButtonLambda, false);
        speedIconLambda = new ComposableLambda(1105634696, PlayerIconLambdas.speedButtonLambda, false);
        guideIconLambda = new ComposableLambda(-2112021374, PlayerIconLambdas.guideButtonLambda, false);
        audioIconLambda = new ComposableLambda(411979609, PlayerIconLambdas.audioButtonLambda, false);
        subtitlesIconLambda = new ComposableLambda(-1069541630, PlayerIconLambdas.subtitlesButtonLambda, false);
    }
}
