/*
 * Wraps each PlayerIconLambdas constant in a ComposableLambda once, when the class is initialised,
 * and exposes the six results as public static fields for the player controls. Each wrapper pairs
 * one icon body with its own fixed integer key and the flag false.
 */
package app.player.controls;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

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
        closeIconLambda = ComposableLambdaKt.composableLambdaInstance(534097721, false, PlayerIconLambdas.closeButtonLambda);
        chaptersIconLambda = ComposableLambdaKt.composableLambdaInstance(-387034415, false, PlayerIconLambdas.chaptersButtonLambda);
        speedIconLambda = ComposableLambdaKt.composableLambdaInstance(1105634696, false, PlayerIconLambdas.speedButtonLambda);
        guideIconLambda = ComposableLambdaKt.composableLambdaInstance(-2112021374, false, PlayerIconLambdas.guideButtonLambda);
        audioIconLambda = ComposableLambdaKt.composableLambdaInstance(411979609, false, PlayerIconLambdas.audioButtonLambda);
        subtitlesIconLambda = ComposableLambdaKt.composableLambdaInstance(-1069541630, false, PlayerIconLambdas.subtitlesButtonLambda);
    }
}
