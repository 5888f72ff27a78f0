/*
 * Renders one audio track entry as a full-width option chip. The chip is focused through the
 * requester that focusMap holds for the track's format. A click runs a PlayerActionC built from
 * the item, player and format, and the label is an ItemComposable for the item. invoke is the
 * item-lambda entry point: it passes the composer through composeWith to the composable body. All
 * inputs are fixed per instance, so a change of selection or track needs a new instance.
 */
package app.player.ui2

import androidx.compose.foundation.layout.SizeModifiers
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.media3.exoplayer.ExoPlayer
import app.callbacks.PlayerActionC
import com.google.common.util.concurrent.UiUtils
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.media3.common.Format
import material.ItemComposable
import unnamed.AudioTrack

class AudioTrackRow(
    private val focusMap: Map<Format, FocusRequester>,
    private val format: Format,
    private val item: AudioTrack,
    private val player: ExoPlayer,
    private val selected: Boolean
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer, changed) { content(scope) }
    @Composable
    private fun content(scope: LazyItemScope) {
        val modifier = SizeModifiers.fillMaxWidth(Modifier.Companion, 1.0F)
        // focusMap must contain format. A missing entry makes !! throw NullPointerException.
        val focusModifier = attachFocus(modifier, focusMap[format]!!)
        // The click action is rebuilt only when the item, the player or the key changes. Otherwise
        // the remembered instance is reused.
        val onClick = remember(item, player, format) {
            PlayerActionC(
                item,
                player,
                format, 8
            )
        }
        // The fixed key keeps the label lambda in a stable slot across recompositions.
        // composableLambda updates that remembered lambda with the new ItemComposable each time
        // instead of allocating another.
        val content = rememberLambda(221185269, ItemComposable(item, 4), currentComposer)
        // selected is passed through unchanged, so the cell's highlighted state follows the
        // caller.
        UiUtils.optionChip(focusModifier, onClick, selected, content as @Composable () -> Unit)
    }
}
