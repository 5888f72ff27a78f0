/*
 * Draws one entry of the subtitle list as an optionChip that carries the track's FocusRequester,
 * so the scroll effect can focus it. The click handler is a SubtitleTrackClick kept in the
 * composer's slot table and rebuilt only when a captured value changes. The label comes from
 * TrackLabelContent through rememberLambda.
 */
package app.player.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.media3.exoplayer.ExoPlayer
import app.player.ui.TrackLabelContent
import unnamed.SubtitleTrack

/**
 * Renders one track row that can take focus and be clicked, with its label marked when it is
 * selected.
 */
class SubtitleTrackRow(
    @JvmField val focusMap: Map<*, *>,
    @JvmField val track: SubtitleTrack,
    @JvmField val isOff: Boolean,
    @JvmField val player: ExoPlayer,
    @JvmField val index: Int,
    @JvmField val playerTracks: State<*>,
    @JvmField val isSelected: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1 is not read; p2 is the composer and p3 holds the boxed changed flags.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val flags = (p3 as Number).toInt()

        // The row is skipped only when bit 4 is set, bit 0 is clear and the composer allows
        // skipping.
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.fillMaxWidth(1.0f)
            // This throws if the track has no focus requester in focusMap.
            val entry = focusMap[track]!!
            val focusModifier = modifier.focusRequester(entry as FocusRequester)
            // The fixed key keeps the remembered click handler in the same slot on every
            // recomposition.
            composer.startReplaceGroup(-193126237)

            // The click action is rebuilt when any value it captures changes. Otherwise the cached
            // action is reused.
            var tmp = composer.changed(isOff) or composer.changedInstance(player) or composer.changed(index)
            tmp = tmp or composer.changed(playerTracks) or composer.changed(track)

            var state = composer.rememberedValue()
            // Composer.Empty marks the first composition, when nothing has been stored yet.
            if (tmp || state === Composer.Empty) {
                val newState = SubtitleTrackClick(
                    isOff,
                    player,
                    index,
                    track,
                    playerTracks,
                )
                composer.updateRememberedValue(newState)
                state = newState
            }
            val onClick = state as () -> Unit
            composer.endReplaceGroup()

            val lambda = rememberLambda(
                -1937268022,
                TrackLabelContent(1, track, isOff),
                composer,
            )
            // isSelected goes straight to optionChip and is not part of the remember check,
            // because it does not feed the click handler.
            composeWith(composer, 3072) { com.google.common.util.concurrent.UiUtils.optionChip(
                focusModifier, onClick, isSelected, lambda as @Composable () -> Unit,
            ) }
        }
        return Unit
    }
}
