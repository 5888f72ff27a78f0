/*
 * Builds player UI content in one of two modes, chosen by which constructor ran, reusing the same
 * six fields for different values. Mode 0 draws a padded lazy column whose rows come from a
 * remembered SubtitleRows built from the list, track state, map, player and selection state. Mode
 * 1 reads the menu visibility state and, depending on it, wraps the content in either a guide
 * overlay or a drawn overlay, each filling the available size. In both modes, invoke must be
 * called with a Composer and boxed integer changed flags, and it returns Unit.
 */
package app.player.ui2;

import androidx.media3.common.Format;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class PlayerScaffold  implements kotlin.jvm.functions.Function2 {

    public final int mode;
    public final Object state;
    public final Object list;
    public final androidx.compose.runtime.State tracks;
    public final Object map;
    public final ExoPlayer player;
    public final androidx.compose.runtime.State selectedState;

    public PlayerScaffold(
            androidx.compose.foundation.lazy.LazyListState state,
            java.util.List list,
            androidx.compose.runtime.State tracks,
            Map map,
            ExoPlayer player,
            androidx.compose.runtime.State selectedState
    ) {
        // Mode 0 layout: state is a LazyListState, list is a List, map is a Map, and tracks and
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
            androidx.compose.runtime.State menuVisible,
            ExoPlayer player,
            androidx.compose.runtime.State resizeMode,
            androidx.compose.runtime.State useController,
            androidx.compose.runtime.State surfaceVisible,
            kotlin.jvm.functions.Function2 content
    ) {
        // Mode 1 layout: state holds menuVisible, list holds resizeMode, tracks holds useController,
        // selectedState holds surfaceVisible and map holds the content lambda.
        mode = 1;
        this.state = menuVisible;
        this.player = player;
        this.list  = resizeMode;
        this.tracks = useController;
        this.selectedState = surfaceVisible;
        this.map = content;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The mode is fixed at construction, so a given instance always takes the same branch.
        int flags = mode;
        switch (flags) {
            case 0: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                // Skips the whole lazy column when the low two bits of the changed flags equal 2
                // and the composer allows skipping.
                if ((((Number) changed).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;

                    // Wraps the width to its content first, then applies padding with the values 8
                    // and 16.
                    androidx.compose.ui.Modifier modifier2 = ComposeCalls.padding(
                            ComposeCalls.wrapContentWidth(modifier),
                            8,
                            16
                    );

                    composer2.startReplaceGroup(330028577);

                    java.util.List list = (java.util.List) this.list;

                    // Each check is ORed in, so a change in any one of the five inputs forces a
                    // new SubtitleRows; list, map and player are compared by instance, the two
                    // states by equality.
                    boolean changedFlags = composer2.changedInstance(list);

                    androidx.compose.runtime.State state = (androidx.compose.runtime.State) this.tracks;
                    changedFlags |= composer2.changed(state);

                    Map map = (Map) this.map;
                    changedFlags |= composer2.changedInstance(map);

                    ExoPlayer player = (ExoPlayer) this.player;
                    changedFlags |= composer2.changedInstance(player);

                    androidx.compose.runtime.State selectedState = (androidx.compose.runtime.State) this.selectedState;
                    changedFlags |= composer2.changed(selectedState);

                    Object value = composer2.rememberedValue();

                    if (changedFlags || value == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // This reads the same player field as the local cast above, so both refer
                        // to one object.
                        ExoPlayer player2 = this.player;

                        value = new SubtitleRows(list, state, map, player2, selectedState, 1);
                        composer2.updateRememberedValue(value);
                    }

                    composer2.endReplaceGroup();

                    // this.state must be a LazyListState here, which holds only for the mode 0
                    // constructor.
                    ComposeCalls.lazyColumn(
                            modifier2,
                            (androidx.compose.foundation.lazy.LazyListState) this.state,
                            null,
                            null,
                            null,
                            null,
                            false,
                            null, (kotlin.jvm.functions.Function1) value,
                                composer2,
                                6
                    );
                }

                break;
            }

            default: {
                // In mode 1 the map field holds the content lambda passed to the second
                // constructor; the cast would fail on a mode 0 instance.
                kotlin.jvm.functions.Function2 innerContent = (kotlin.jvm.functions.Function2) this.map;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                int changedBits = ((Number) changed).intValue();

                if ((changedBits & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // In mode 1, this.state is the menuVisible argument and is read as a Boolean. A
                    // non-Boolean value fails this cast.
                    boolean state = ((Boolean) ((androidx.compose.runtime.State) this.state).getValue()).booleanValue();
                    androidx.compose.ui.Modifier b = androidx.compose.ui.Modifier.Companion;

                    // A true menu state picks the guide overlay with ComposeLambda variant 0;
                    // false picks the drawn overlay with variant 1, each in its own replace group.
                    if (state) {
                        composer2.startReplaceGroup(976900982);

                        androidx.compose.ui.Modifier fill = androidx.compose.foundation.layout.SizeKt.fillMaxSize(b, 1f);
                        androidx.compose.runtime.State state2 = (androidx.compose.runtime.State) this.tracks;

                        // The lambda is remembered under a fixed key, and the player, resizeMode,
                        // useController and surfaceVisible values together with the inner content
                        // are passed into it.
                        kotlin.jvm.functions.Function2 content = ComposeCalls.rememberLambda(
                                -468677936,
                                new app.player2.ComposeLambda((ExoPlayer) this.player, (androidx.compose.runtime.State) this.list, state2, (androidx.compose.runtime.State) this.selectedState, innerContent, 0),
                                composer2
                        );

                        com.google.common.util.concurrent.PlayerUiUtils.guideOverlay(fill, content, composer2, 54);
                        composer2.endReplaceGroup();
                    } else {
                        if (state) {
                            composer2.startReplaceGroup(976899912);
                            composer2.endReplaceGroup();
                            throw new NoWhenBranchMatchedException();
                        }

                        composer2.startReplaceGroup(976907373);

                        androidx.compose.ui.Modifier fill = androidx.compose.foundation.layout.SizeKt.fillMaxSize(b, 1f);
                        androidx.compose.runtime.State state2 = (androidx.compose.runtime.State) this.tracks;

                        // Same inputs as the other branch but a different key and variant 1, so
                        // each overlay keeps its own remembered lambda.
                        kotlin.jvm.functions.Function2 content = ComposeCalls.rememberLambda(
                                1358955871,
                                new app.player2.ComposeLambda((ExoPlayer) this.player, (androidx.compose.runtime.State) this.list, state2, (androidx.compose.runtime.State) this.selectedState, innerContent, 1),
                                composer2
                        );

                        overlay.WorkSpecSerializer.drawOverlay(fill, content, composer2, 54);
                        composer2.endReplaceGroup();
                    }
                }

                break;
            }
        }

        // Both modes return Unit, including when the group was skipped.
        return kotlin.Unit.INSTANCE;
    }

}
