package app.player.ui2

import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.media3.exoplayer.ExoPlayer
import app.callbacks.PlayerActionC
import com.google.common.util.concurrent.y_2
import functions.ComposableFunction3
import lambdas.ComposableLambdas
import lazylist.LazyItemScope
import listui.ItemModifiers
import listui.LazyListItem
import material.ItemComposable
import playlist.ItemKey
import runtime.Composer
import unnamed.AudioTrack
import ui.Modifier

class PlaylistItemCell(
    private val brushes: Map<ItemKey, LazyListItem>,
    private val itemKey: ItemKey,
    private val item: AudioTrack,
    private val player: ExoPlayer,
    private val selected: Boolean
) : ComposableFunction3<LazyItemScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        val modifier = b_2.d(Modifier.Companion, 1.0F)
        // brushes must contain itemKey. A missing entry makes !! throw NullPointerException.
        val brushedModifier = ItemModifiers.attach(modifier, brushes[itemKey]!!)
        // The click action is rebuilt only when the item, the player or the key changes. Otherwise
        // the remembered instance is reused.
        val onClick = remember(item, player, itemKey) {
            PlayerActionC(
                item,
                player,
                itemKey, 8
            )
        }
        val content = ComposableLambdas.remembered(221185269, ItemComposable(item, 4))
        // selected is passed through unchanged, so the cell's highlighted state follows the
        // caller.
        y_2.g(brushedModifier, onClick, selected, content)
    }
}
