/*
 * Builds the audio track list as a LazyColumn driven by the given list state, with item content
 * from an AudioRows builder. The builder is kept in a remembered slot of its own replace group. It
 * captures the selection, player, tracks, player tracks, focus map and off requester, and it is
 * rebuilt only on first composition or when one of these changes. invoke receives the composer and
 * changed flags as plain objects and unboxes them before use.
 */
package app.player.ui2;

import androidx.compose.runtime.State;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.Map;

/**
 * Lays out pager content padded 8 and 16, with a page lambda that is rebuilt only when one of its
 * inputs changes.
 */
public final class AudioTrackList implements kotlin.jvm.functions.Function2 {

    /**
     * Passed to the column on every composition, but it is not among the checked inputs, so
     * changing it alone keeps the old builder.
     */
    public final androidx.compose.foundation.lazy.LazyListState listState;

    public final State selected;

    public final ExoPlayer player;

    public final State tracks;

    public final State playerTracks;

    public final Map focusMap;

    public final androidx.compose.ui.focus.FocusRequester offRequester;

    public AudioTrackList(androidx.compose.foundation.lazy.LazyListState listState, State selected, ExoPlayer player, State tracks, State playerTracks, Map focusMap, androidx.compose.ui.focus.FocusRequester offRequester) {
        this.listState = listState;
        this.selected = selected;
        this.player = player;
        this.tracks = tracks;
        this.playerTracks = playerTracks;
        this.focusMap = focusMap;
        this.offRequester = offRequester;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        int changedFlags = ((Number) changed).intValue();

        // Skips only when the low two changed bits equal 2 and the composer allows skipping.
        // Otherwise it re-emits the whole body.
        if ((changedFlags & 3) == 2 && composer2.getSkipping()) {
            // Skipping reuses the earlier output as is, so the remembered builder and the column
            // are left untouched.
            composer2.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;

            // padding takes horizontal and then vertical, so the column gets 8 dp at the sides and
            // 16 dp at the top and bottom.
            androidx.compose.ui.Modifier modifier2 = ComposeCalls.padding(
                    androidx.compose.foundation.layout.SizeModifiers.fillMaxWidth(modifier, 1f),
                    8, 16
            );

            // This group key must stay fixed so the remembered page lambda keeps its slot across
            // recompositions.
            composer2.startReplaceGroup(133499600);

            State selected = this.selected;
            // Every captured input is checked. A change in any one of them makes the remembered
            // lambda stale.
            boolean changed2 = composer2.changed(selected);
            // changedInstance compares by identity, used here for the player and the focus map;
            // changed compares by equality, used for the State holders and the requester.
            changed2 |= composer2.changedInstance(this.player);

            State tracks = this.tracks;
            changed2 |= composer2.changed(tracks);

            State playerTracks = this.playerTracks;
            changed2 |= composer2.changed(playerTracks);
            changed2 |= composer2.changedInstance(this.focusMap);

            androidx.compose.ui.focus.FocusRequester offRequester = this.offRequester;
            changed2 |= composer2.changed(offRequester);
            Object value = composer2.rememberedValue();

            // EMPTY means nothing has been remembered yet, as on first composition.
            if (changed2 || value == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // AudioRows receives exactly the values checked above, so every captured input can
                // trigger a rebuild.
                value = new AudioRows(offRequester, this.player, selected, tracks, playerTracks, this.focusMap, 1);
                composer2.updateRememberedValue(value);
            }

            // Closes the group opened above. It must pair with startReplaceGroup on every path.
            composer2.endReplaceGroup();

            // lazyColumn forwards only the modifier, state, arrangement and content; the null
            // arrangement becomes Arrangement.Top, and the other nulls and the false flag are not
            // read by it.
            ComposeCalls.lazyColumn(
                    modifier2,
                    this.listState,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    (kotlin.jvm.functions.Function1) value,
                    composer2,
                    6
            );
        }

        return kotlin.Unit.INSTANCE;
    }
}
