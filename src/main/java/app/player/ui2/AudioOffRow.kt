/*
 * Renders the off entry of the audio track list as a full-width option chip that carries the given
 * focus requester. It shows as selected when the selection state holds -1, and runs a ThunkInvoker
 * built for the player when clicked. invoke is the item-lambda entry point: it routes the composer
 * and changed flags through composeWith to the composable body. The selection is read from the
 * State on each composition, so the chip follows it without a new instance.
 */
package app.player.ui2

import androidx.compose.foundation.layout.SizeModifiers
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.media3.exoplayer.ExoPlayer
import app.callbacks.ThunkInvoker
import com.google.common.util.concurrent.UiUtils
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

class AudioOffRow(
    private val focusRequester: FocusRequester,
    private val player: ExoPlayer,
    private val selectedIndex: State<*>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer, changed) { content(scope) }
    @Composable
    private fun content(scope: LazyItemScope) {
        // -1 marks no selection. That state is passed on as the boolean flag.
        val noSelection = (selectedIndex.value as Number).toInt() == -1
        // The focus requester is attached to the modifier, so this button takes part in the same item
        // handling as its neighbours.
        val modifier = attachFocus(
            SizeModifiers.fillMaxWidth(Modifier.Companion, 1.0F),
            focusRequester
        )
        // Keyed on player, so the same invoker survives recompositions until the player instance
        // changes.
        val onClick =
            remember(player) { ThunkInvoker(player, 13) }
        // The label is the shared off-row lambda, so every recomposition passes the same instance
        // to the chip.
        UiUtils.optionChip(
            modifier,
            onClick,
            noSelection,
            OffLabelSingletons.offRow as @Composable () -> Unit
        )
    }
}
