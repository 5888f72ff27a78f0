package app.cyneren

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import app.player.ui2.ListItemGetter
import unnamed.GuideChannel
import unnamed.GuideProgram

/**
 * Builds one time-scrolled list: a sticky time ruler, then one row per program, all sharing
 * listState for horizontal offset.
 */
internal class ProgramListBuilder(
    private val programs: List<GuideProgram>,
    private val listState: ScrollState,
    private val itemSpacing: Float,
    private val startTime: Long,
    private val endTime: Long,
    private val channel: GuideChannel?,
    private val headers: Map<String?, Any?>,
    private val itemContent: (GuideChannel, GuideProgram) -> Unit
) : ComposableFunction1<LazyListScope, Unit> {
    override fun invoke(
        lazy: LazyListScope
    ) {
        // The header is emitted before the items, so it is list item 0 and program rows start at
        // index 1.
        lazy.stickyHeader {
            StickyTimeHeader(
                padding = itemSpacing,
                startTime = startTime,
                endTime = endTime,
                listState = listState
            )(this, it, currentComposer, 0)
        }
        // key is null, so items are identified by position; reordering programs moves state with
        // the index, not the program.
        lazy.items(
            count = programs.size,
            key = null,
            contentType = ListItemGetter(1, programs),
            itemContent = { index: Int ->
                ItemListContent(
                    programs,
                    channel,
                    startTime,
                    listState,
                    headers,
                    itemSpacing,
                    itemContent
                )(this, index, currentComposer, 0)
            }
        )
    }
}
