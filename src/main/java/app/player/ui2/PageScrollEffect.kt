package app.player.ui2

import lazylist.ScrollListState
import listui.LazyListItem
import runtime.BooleanLiveState
import unnamed.AudioTrack

class PageScrollEffect(
    private val controller: LazyListItem,
    private val pagerState: ScrollListState,
    private val handles: Map<Any?, LazyListItem>,
    private val selectedIndex: BooleanLiveState,
    private val itemList: BooleanLiveState,
    private val pageList: BooleanLiveState
) {
    /**
     * The controller is activated when nothing is selected (-1), or when the selected track is
     * first or not found in itemList.
     */
    suspend fun scrollToPreviousPage() {
        val i = (selectedIndex.value as Number).toInt()
        if (i == -1) {
            LazyListItem.activate(controller)
            return
        }
        var foundIndex = -1
        // This matches the track whose index field equals the selected value, so its list position
        // can differ from that value.
        for (entry in (itemList.value as List<AudioTrack>).withIndex()) {
            if (entry.value.index == i) {
                foundIndex = entry.index
                break
            }
        }
        if (foundIndex <= 0) {
            LazyListItem.activate(controller)
            return
        }
        val previousIndex = foundIndex - 1
        // The list is scrolled to the matched position; the page before it is activated
        ScrollListState.scrollTo(pagerState, foundIndex)
        // pageList is indexed by the itemList position, so both lists must line up. A page without
        // a handle activates nothing.
        val target = handles[(pageList.value as List<*>)[previousIndex]]
        if (target != null) {
            LazyListItem.activate(target)
        }
    }
}
