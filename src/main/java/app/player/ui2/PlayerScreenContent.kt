/*
 * Renders one of two player screen layouts as a composable function object, with the layout chosen
 * by which constructor built it. Mode 0 draws a top-aligned Row holding a Translations.Label fed
 * by a ChapterHeaderLabel and a lazy row whose items come from ListBuilders. Any other mode draws
 * a padded lazy column whose rows also come from ListBuilders. The three untyped fields hold
 * different types in each mode and are cast back inside content(), so the mode and field types
 * must stay paired as the constructors set them.
 */
@file:Suppress("UNCHECKED_CAST")

package app.player.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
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
 * The primary constructor is private, so mode is only ever 0 or 1, and each mode's casts in
 * content() line up with the values its constructor stored.
 */
class PlayerScreenContent private constructor(
    private val mode: Int,
    private val listState: LazyListState,
    private val items: List<*>,
    private val stateRef: Any?,
    private val extra: Any?,
    private val onChange: Any?
) : Function2<Composer, Int, Unit> {

    /**
     * Mode 1 is the list layout. stateRef holds the current speed, extra holds the player and
     * onChange holds the click action.
     */
    constructor(
        listState: LazyListState,
        speed: FloatRef,
        items: List<*>,
        player: ExoPlayer,
        onChange: () -> Unit
    ) : this(1, listState, items, speed, player, onChange)

    /**
     * Mode 0 is the row layout. stateRef holds the playback time state, extra holds the focus
     * map and onChange holds the select function.
     */
    constructor(
        items: List<*>,
        listState: LazyListState,
        time: State<*>,
        focusMap: Map<*, *>,
        onSelected: Function1<*, *>
    ) : this(0, listState, items, time, focusMap, onSelected)

    /**
     * Hands the composer and changed flags to composeWith together with content(), which does the
     * actual drawing.
     */
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer, changed) { content() }
    @Composable
    private fun content() {
        // Only 0 selects the row layout; every other value, including 1, falls to the list branch.
        when (mode) {
            0 -> {
                // The row is bounded to full width and 55% of the available height, then
                // wrapContentHeight lets it measure shorter than that bound.
                val modifier1 = (
                    Modifier.Companion.fillMaxWidth(1.0F).fillMaxHeight(0.55F)
                ).wrapContentHeight()
                val modifier2 = (
                    padding(
                        modifier1, 16.0F, 16.0F
                    )
                ).wrapContentHeight()
                val arrangement = spacedBy(8.0F)
                // These casts rely on the mode-0 constructor and throw ClassCastException if the
                // fields hold other types.
                val time = stateRef as State<*>
                val focusMap = extra as Map<*, *>
                val onSelected = onChange as Function1<*, *>
                Row(
                    modifier = modifier2,
                    horizontalArrangement = arrangement,
                    verticalAlignment = Alignment.Companion.Top
                ) {
                    // Keyed on items, so the label source is rebuilt only when items changes
                    // rather than on every recomposition.
                    val onSelect = remember(items) {
                        ChapterHeaderLabel(
                            items,
                            17
                        )
                    }
                    // Unchecked cast to the callback shape Translations.Label expects.
                    Translations.Label(onSelect as ((Result<String>) -> Unit) -> Unit, content = RowSingletons.content)
                    val horizontalArrangement = spacedBy(8.0F)
                    // Keyed on all four inputs, so the item builder is rebuilt whenever any one of
                    // them changes.
                    val itemContent = remember(items, time, focusMap, onSelected) {
                        ListBuilders(items, time, focusMap, onSelected, 3)
                    }
                    // The caller's listState is passed in, so the scroll position survives
                    // recomposition and is owned outside this class.
                    lazyRow(
                        null,
                        listState,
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
                // items only through ListBuilders.
                val speed = stateRef as FloatRef
                val player = extra as ExoPlayer
                val onDismiss = onChange as () -> Unit
                // Unlike mode 0, this builder is not wrapped in remember, so a new ListBuilders is
                // made on every recomposition.
                val rows = ListBuilders(speed, items, player, onDismiss, 4)
                lazyColumn(
                    modifier,
                    listState,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    rows
                )
            }
        }
    }
}
