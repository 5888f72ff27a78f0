/*
 * Moves focus in the audio track list to match the current selection. It finds the track whose
 * index field equals the selected value, scrolls the list to that position, then focuses the
 * requester mapped to the player track one position earlier, falling back to the off requester.
 * All inputs are State objects read when focusSelected runs, so each call sees their latest
 * values. The call suspends while scrolling, so it must run inside a coroutine.
 */
package app.player.ui2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import unnamed.AudioTrack

class AudioScrollEffect(
    private val offRequester: FocusRequester,
    private val listState: LazyListState,
    private val focusMap: Map<Any?, FocusRequester>,
    private val selectedIndex: State<*>,
    private val tracks: State<*>,
    private val playerTracks: State<*>
) {
    /**
     * The offRequester is activated when nothing is selected (-1), or when the selected track is
     * first or not found in tracks.
     */
    suspend fun focusSelected() {
        val i = (selectedIndex.value as Number).toInt()
        if (i == -1) {
            offRequester.requestFocus()
            return
        }
        var foundIndex = -1
        // This matches the track whose index field equals the selected value, so its list position
        // can differ from that value.
        for (entry in (tracks.value as List<AudioTrack>).withIndex()) {
            if (entry.value.index == i.toLong()) {
                foundIndex = entry.index
                break
            }
        }
        // Example: tracks with index fields 5, 7 and 9 and a selection of 7 give foundIndex 1. The
        // list scrolls to item 1, and playerTracks[0] is looked up in the focus map.
        if (foundIndex <= 0) {
            offRequester.requestFocus()
            return
        }
        val previousIndex = foundIndex - 1
        // The list is scrolled to the matched position; the page before it is activated
        listState.scrollToItem(foundIndex)
        // playerTracks is indexed by the tracks position, so both lists must line up. A page without
        // a handle activates nothing.
        val target = focusMap[(playerTracks.value as List<*>)[previousIndex]]
        if (target != null) {
            target.requestFocus()
        }
    }
}
