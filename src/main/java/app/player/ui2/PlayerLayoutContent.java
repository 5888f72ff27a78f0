package app.player.ui2;

import runtime.BooleanLiveState;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.Map;

/**
 * Lays out pager content padded 8 and 16, with a page lambda that is rebuilt only when one of its
 * inputs changes.
 */
public final class PlayerLayoutContent implements functions.ComposableFunction2 {

    public final pager.PagerState content;

    public final runtime.BooleanLiveState playerState;

    public final ExoPlayer player;

    public final runtime.BooleanLiveState positionState;

    public final runtime.BooleanLiveState durationState;

    public final Map speedMap;

    public final items.LazyListItem scope;

    public PlayerLayoutContent(pager.PagerState content, runtime.BooleanLiveState playerState, ExoPlayer player, runtime.BooleanLiveState positionState, runtime.BooleanLiveState durationState, Map speedMap, items.LazyListItem scope) {
        this.content = content;
        this.playerState = playerState;
        this.player = player;
        this.positionState = positionState;
        this.durationState = durationState;
        this.speedMap = speedMap;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        runtime.Composer composer2 = (runtime.Composer) composer;
        int changedFlags = ((Number) changed).intValue();

        // Skips only when the low two changed bits equal 2 and the composer allows skipping.
        // Otherwise it re-emits the whole body.
        if ((changedFlags & 3) == 2 && composer2.isSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            ui.ModifierCompanion modifier = ui.ModifierCompanion.INSTANCE;

            ui.Modifier modifier2 = foundation.PaddingModifiers.padding(
                    androidx.compose.foundation.layout.b_2.d(modifier, 1f),
                    8, 16
            );

            // This group key must stay fixed so the remembered page lambda keeps its slot across
            // recompositions.
            composer2.startReplaceGroup(133499600);

            BooleanLiveState playerState = this.playerState;
            // Every captured input is checked. A change in any one of them makes the remembered
            // lambda stale.
            boolean changed2 = composer2.changed(playerState);
            changed2 |= composer2.changedInstance(this.player);

            BooleanLiveState positionState = this.positionState;
            changed2 |= composer2.changed(positionState);

            BooleanLiveState durationState = this.durationState;
            changed2 |= composer2.changed(durationState);
            changed2 |= composer2.changedInstance(this.speedMap);

            items.LazyListItem scope = this.scope;
            Object value = composer2.rememberedValue();

            // EMPTY means nothing has been remembered yet, as on first composition.
            if (changed2 || value == runtime.ComposerEmpty2.EMPTY) {
                value = new foundation.PageItemsLambda(scope, this.player, playerState, positionState, durationState, this.speedMap, 1);
                composer2.updateRememberedValue(value);
            }

            // Closes the group opened above. It must pair with startReplaceGroup on every path.
            composer2.endGroup(false);

            measure.EllipsisMeasure.layout(
                    modifier2,
                    this.content,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    (functions.ComposableFunction1) value,
                    composer2,
                    6
            );
        }

        return lang.Unit.INSTANCE;
    }
}
