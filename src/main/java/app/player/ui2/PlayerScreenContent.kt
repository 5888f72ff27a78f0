@file:Suppress("UNCHECKED_CAST")

package app.player.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.util.Translations
import kotlin.jvm.internal.Ref.FloatRef

/**
 * One class serves two layouts, chosen by mode. Each constructor fixes mode and what the untyped
 * fields hold, and invoke casts them back.
 */
class PlayerScreenContent private constructor(
    private val mode: Int,
    private val pagerState: LazyListState,
    private val items: List<*>,
    private val stateRef: Any?,
    private val extra: Any?,
    private val onChange: Any?
) : Function2<Composer, Int, Unit> {

    /**
     * Mode 1 is the list layout. stateRef holds the selected key, extra holds the player and
     * onChange holds the click action.
     */
    constructor(
        pagerState: LazyListState,
        selectedKey: FloatRef,
        items: List<*>,
        player: ExoPlayer,
        onChange: () -> Unit
    ) : this(1, pagerState, items, selectedKey, player, onChange)

    /**
     * Mode 0 is the row layout. stateRef holds the selected index state, extra holds the itemList
     * map and onChange holds the display function.
     */
    constructor(
        items: List<*>,
        pagerState: LazyListState,
        selectedIndex: State<*>,
        itemList: Map<*, *>,
        displayList: Function1<*, *>
    ) : this(0, pagerState, items, selectedIndex, itemList, displayList)

    override fun invoke(composer: Composer, changed: Int) = composeWith(composer, changed) { content() }
    @Composable
    private fun content() {
        // Only 0 and 1 are ever set, by the two constructors. Any value other than 0 takes the
        // list branch.
        when (mode) {
            0 -> {
                val modifier1 = (
                    b_2.b(
                        b_2.d(
                            Modifier.Companion, 1.0F
                        ), 0.55F
                    )
                ).wrapContentHeight()
                val modifier2 = (
                    padding(
                        modifier1, 16.0F, 16.0F
                    )
                ).wrapContentHeight()
                val arrangement = spacedBy(8.0F)
                // These casts match the mode-0 constructor. A field of another type throws
                // ClassCastException here.
                val selectedIndex = stateRef as State<*>
                val itemList = extra as Map<*, *>
                val displayList = onChange as Function1<*, *>
                Row(
                    modifier = modifier2,
                    horizontalArrangement = arrangement,
                    verticalAlignment = Alignment.Companion.Top
                ) {
                    // Keyed on items alone, so the selector action is rebuilt only when the list
                    // instance changes.
                    val onSelect = remember(items) {
                        ChapterHeaderLabel(
                            items,
                            17
                        )
                    }
                    Translations.Label(onSelect as ((Result<String>) -> Unit) -> Unit, content = RowSingletons.content)
                    val horizontalArrangement = spacedBy(8.0F)
                    // Rebuilt whenever any of its four inputs changes, so the row content never
                    // uses a stale selection or map.
                    val itemContent = remember(items, selectedIndex, itemList, displayList) {
                        ListBuilders(items, selectedIndex, itemList, displayList, 3)
                    }
                    lazyRow(
                        null,
                        pagerState,
                        null,
                        horizontalArrangement,
                        null,
                        null,
                        false,
                        null,
                        itemContent
                    )
                }
            }

            else -> {
                val modifier = padding(
                    Modifier.Companion.wrapContentWidth(),
                    8.0F,
                    16.0F
                )
                // These casts match the mode-1 constructor. The player and click action reach the
                // items only through PlayerActionD.
                val selectedKey = stateRef as FloatRef
                val itemList = extra as ExoPlayer
                val displayList = onChange as () -> Unit
                val itemKeyProvider = ListBuilders(selectedKey, items, itemList, displayList, 4)
                lazyColumn(
                    modifier,
                    pagerState,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    itemKeyProvider
                )
            }
        }
    }
}
