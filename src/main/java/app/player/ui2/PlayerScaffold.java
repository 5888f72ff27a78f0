package app.player.ui2;

import pages.PageContentLambda;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

/**
 * Two layouts share one set of fields, and mode picks the layout. invoke's casts depend on which
 * constructor filled each field, so the two must stay in step.
 */
public final class PlayerScaffold  implements functions.ComposableFunction2 {

    public final int mode;
    public final Object state;
    public final Object list;
    public final runtime.MutableState tracks;
    public final Object map;
    public final ExoPlayer player;
    public final runtime.MutableState selectedState;

    public PlayerScaffold(
            pager.PagerState state,
            java.util.List list,
            runtime.BooleanLiveState tracks,
            Map map,
            ExoPlayer player,
            runtime.BooleanLiveState selectedState
    ) {
        // Mode 0 layout: state is a PagerState, list is a List, map is a Map, and tracks and
        // selectedState are live states.
        mode = 0;
        this.state = state;
        this.list  = list;
        this.tracks = tracks;
        this.map = map;
        this.player = player;
        this.selectedState = selectedState;
    }

    public PlayerScaffold(
            runtime.BooleanLiveState tracks,
            ExoPlayer player,
            runtime.BooleanLiveState overlayMode,
            runtime.BooleanLiveState isFullscreen,
            runtime.BooleanLiveState showControls,
            composable.ComposableLambda content
    ) {
        // Mode 1 layout: state holds tracks, list holds overlayMode, tracks holds isFullscreen,
        // selectedState holds showControls and map holds the content lambda.
        mode = 1;
        this.state = tracks;
        this.player = player;
        this.list  = overlayMode;
        this.tracks = isFullscreen;
        this.selectedState = showControls;
        this.map = content;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int flags = mode;
        switch (flags) {
            case 0: {
                runtime.Composer composer2 = (runtime.Composer) composer;
                // Skips when the low two changed bits equal 2 and the composer allows skipping.
                if ((((Number) changed).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ui.Modifier modifier = ui.ModifierCompanion.INSTANCE;

                    ui.Modifier modifier2 = foundation.PaddingModifiers.padding(
                            androidx.compose.foundation.layout.b_2.n(modifier),
                            8,
                            16
                    );

                    // Fixed group key, so the remembered page lambda keeps its slot.
                    composer2.startReplaceGroup(330028577);

                    java.util.List list = (java.util.List) this.list;

                    // A change in any captured input forces the page lambda to be rebuilt.
                    boolean changedFlags = composer2.changedInstance(list);

                    runtime.BooleanLiveState state = (runtime.BooleanLiveState) this.tracks;
                    changedFlags |= composer2.changed(state);

                    Map map = (Map) this.map;
                    changedFlags |= composer2.changedInstance(map);

                    ExoPlayer player = (ExoPlayer) this.player;
                    changedFlags |= composer2.changedInstance(player);

                    runtime.BooleanLiveState selectedState = (runtime.BooleanLiveState) this.selectedState;
                    changedFlags |= composer2.changed(selectedState);

                    Object value = composer2.rememberedValue();

                    // EMPTY means nothing has been remembered yet.
                    if (changedFlags || value == runtime.ComposerEmpty2.EMPTY) {
                        ExoPlayer player2 = this.player;

                        value = new PageContentLambda(list, state, map, player2, selectedState, 1);
                        composer2.updateRememberedValue(value);
                    }

                    composer2.endGroup(false);

                    // this.state must be a PagerState here, which holds only for the mode 0
                    // constructor.
                    measure.EllipsisMeasure.layout(
                            modifier2,
                            (pager.PagerState) this.state,
                            null,
                            null,
                            null,
                            null,
                            false,
                            null, (functions.ComposableFunction1) value,
                                composer2,
                                6
                    );
                }

                break;
            }

            default: {
                // In mode 1, map holds the content lambda.
                composable.ComposableLambda innerContent = (composable.ComposableLambda) this.map;
                runtime.Composer composer2 = (runtime.Composer) composer;
                int changedBits = ((Number) changed).intValue();

                if ((changedBits & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // In mode 1, this.state is the tracks argument and is read as a Boolean. A
                    // non-Boolean value fails this cast.
                    boolean state = ((Boolean) ((runtime.MutableState) this.state).getValue()).booleanValue();
                    ui.ModifierCompanion b = ui.ModifierCompanion.INSTANCE;

                    // True wraps the content in the first container with variant 0. False uses the
                    // second container with variant 1.
                    if (state) {
                        // Each branch has its own group key, so switching branches replaces the
                        // slots instead of reusing them.
                        composer2.startReplaceGroup(976900982);

                        ui.Modifier fill = androidx.compose.foundation.layout.b_2.c(b, 1f);
                        runtime.MutableState state2 = (runtime.MutableState) this.tracks;

                        // The key must stay fixed for the lambda to be remembered across
                        // recompositions.
                        composable.ComposableLambda content = composable.ComposableLambdaKt.rememberLambda(
                                -468677936,
                                new app.player2.ComposeLambda((ExoPlayer) this.player, (runtime.MutableState) this.list, state2, (runtime.MutableState) this.selectedState, innerContent, 0),
                                composer2
                        );

                        com.google.common.util.concurrent.x_2.b(fill, content, composer2, 54);
                        composer2.endGroup(false);
                    } else {
                        if (state) {
                            composer2.startReplaceGroup(976899912);
                            composer2.endGroup(false);
                            throw new NoWhenBranchMatchedException();
                        }

                        // A separate key from the true branch, so the two branches never share
                        // slots.
                        composer2.startReplaceGroup(976907373);

                        ui.Modifier fill = androidx.compose.foundation.layout.b_2.c(b, 1f);
                        runtime.MutableState state2 = (runtime.MutableState) this.tracks;

                        composable.ComposableLambda content = composable.ComposableLambdaKt.rememberLambda(
                                1358955871,
                                new app.player2.ComposeLambda((ExoPlayer) this.player, (runtime.MutableState) this.list, state2, (runtime.MutableState) this.selectedState, innerContent, 1),
                                composer2
                        );

                        icons.WorkSpecSerializer.container(fill, content, composer2, 54);
                        composer2.endGroup(false);
                    }
                }

                break;
            }
        }

        return lang.Unit.INSTANCE;
    }

}
