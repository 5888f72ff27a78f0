package app.player.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.media3.exoplayer.ExoPlayer
import app.callbacks.PlayerActionD
import app.callbacks.SwitchFunction
import common.ErrorMapper
import functions.ClickAction
import functions.ComposableFunction1
import functions.ComposableFunction2
import kotlin.jvm.internal.r_2
import layout.Arrangements
import layout.PaddingModifiers
import lazylist.ScrollListState
import runtime.BooleanLiveState
import runtime.Composer
import ui.Alignment
import ui.Modifier
import widgets.EllipsisMeasure

/**
 * One class serves two layouts, chosen by mode. Each constructor fixes mode and what the untyped
 * fields hold, and invoke casts them back.
 */
class PlayerScreenContent private constructor(
    private val mode: Int,
    private val pagerState: ScrollListState,
    private val items: List<*>,
    private val stateRef: Any?,
    private val extra: Any?,
    private val onChange: Any?
) : ComposableFunction2<Composer, Int, Unit> {

    /**
     * Mode 1 is the list layout. stateRef holds the selected key, extra holds the player and
     * onChange holds the click action.
     */
    constructor(
        pagerState: ScrollListState,
        selectedKey: r_2,
        items: List<*>,
        player: ExoPlayer,
        onChange: ClickAction
    ) : this(1, pagerState, items, selectedKey, player, onChange)

    /**
     * Mode 0 is the row layout. stateRef holds the selected index state, extra holds the itemList
     * map and onChange holds the display function.
     */
    constructor(
        items: List<*>,
        pagerState: ScrollListState,
        selectedIndex: BooleanLiveState,
        itemList: Map<*, *>,
        displayList: ComposableFunction1<*, *>
    ) : this(0, pagerState, items, selectedIndex, itemList, displayList)

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Only 0 and 1 are ever set, by the two constructors. Any value other than 0 takes the
        // list branch.
        when (mode) {
            0 -> {
                val modifier1 = b_2.l(
                    b_2.b(
                        b_2.d(
                            Modifier.Companion, 1.0F
                        ), 0.55F
                    )
                )
                val modifier2 = b_2.l(
                    PaddingModifiers.padding(
                        modifier1, 16.0F, 16.0F
                    )
                )
                val arrangement = Arrangements.spaced(8.0F)
                // These casts match the mode-0 constructor. A field of another type throws
                // ClassCastException here.
                val selectedIndex = stateRef as BooleanLiveState
                val itemList = extra as Map<*, *>
                val displayList = onChange as ComposableFunction1<*, *>
                Row(
                    modifier = modifier2,
                    horizontalArrangement = arrangement,
                    verticalAlignment = Alignment.Companion.start
                ) {
                    // Keyed on items alone, so the selector action is rebuilt only when the list
                    // instance changes.
                    val onSelect = remember(items) {
                        SwitchFunction(
                            items,
                            17
                        )
                    }
                    ErrorMapper.selector(onSelect, content = RowSingletons.content)
                    val horizontalArrangement = Arrangements.spaced(8.0F)
                    // Rebuilt whenever any of its four inputs changes, so the row content never
                    // uses a stale selection or map.
                    val itemContent = remember(items, selectedIndex, itemList, displayList) {
                        PlayerActionD(items, selectedIndex, itemList, displayList, 3)
                    }
                    EllipsisMeasure.lazyRow(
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
                val modifier = PaddingModifiers.padding(
                    b_2.n(Modifier.Companion),
                    8.0F,
                    16.0F
                )
                // These casts match the mode-1 constructor. The player and click action reach the
                // items only through PlayerActionD.
                val selectedKey = stateRef as r_2
                val itemList = extra as ExoPlayer
                val displayList = onChange as ClickAction
                val itemKeyProvider = PlayerActionD(selectedKey, items, itemList, displayList, 4)
                EllipsisMeasure.lazyList(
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
