package app.cyneren

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import app.player.ui2.ListItemGetter
import unnamed.GuideChannel
import unnamed.GuideProgram

/**
 * Builds one time-scrolled list: a sticky time ruler, then one row per channel, all sharing
 * hScroll for horizontal offset.
 */
internal class ProgramListBuilder(
    private val channels: List<GuideChannel>,
    private val hScroll: ScrollState,
    private val timelineWidth: Float,
    private val startTime: Long,
    private val endTime: Long,
    private val selectedChannel: GuideChannel?,
    private val focusRequesters: Map<String?, Any?>,
    private val onProgramSelected: (GuideChannel, GuideProgram) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(
        lazy: LazyListScope
    ) {
        // The header is emitted before the items, so it is list item 0 and channel rows start at
        // index 1.
        lazy.stickyHeader {
            StickyTimeHeader(
                timelineWidth = timelineWidth,
                startTime = startTime,
                endTime = endTime,
                hScroll = hScroll
            )(this, it, currentComposer, 0)
        }
        // key is null, so items are identified by position; reordering channels moves state with
        // the index, not the channel.
        lazy.items(
            count = channels.size,
            key = null,
            contentType = ListItemGetter(1, channels),
            itemContent = { index: Int ->
                ItemListContent(
                    channels,
                    selectedChannel,
                    startTime,
                    hScroll,
                    focusRequesters,
                    timelineWidth,
                    onProgramSelected
                )(this, index, currentComposer, 0)
            }
        )
    }
}
