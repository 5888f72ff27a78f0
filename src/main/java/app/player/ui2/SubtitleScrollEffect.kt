/*
 * Scrolls a subtitle list to the selected track and then focuses that track, written as a
 * hand-built coroutine state machine. invoke makes a fresh instance through create and runs
 * invokeSuspend. invokeSuspend walks tracks, scrolls with scrollToItem and then asks the track's
 * requester in focusMap for focus. label tells invokeSuspend whether it is starting or resuming
 * after the scroll, and selectedIndex carries the position across the suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.player.ui2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import unnamed.SubtitleTrack

/**
 * Scrolls the list to the track whose index equals the selected state, then requests focus for
 * that track.
 */
class SubtitleScrollEffect(
    @JvmField val tracks: List<*>,
    @JvmField val listState: LazyListState,
    @JvmField val focusMap: Map<*, *>,
    @JvmField val selected: State<*>,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * This is written in state 0 and read back in state 1, because local variables do not survive
     * the suspension.
     */
    @JvmField
    var selectedIndex: Int = 0

    /**
     * This is 0 before the scroll starts and 1 after it; any other value makes invokeSuspend
     * throw.
     */
    @JvmField
    var label: Int = 0

    /**
     * value is ignored. Each call returns a new instance starting at label 0, so every run gets
     * its own state.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SubtitleScrollEffect(
            tracks,
            listState,
            focusMap,
            selected,
            completion,
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as SubtitleScrollEffect).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val variant = COROUTINE_SUSPENDED
        val mark = label
        val trackList = tracks
        val index: Int
        if (mark == 0) {
            result.throwOnFailure()
            val iterator = trackList.iterator()
            var i = 0
            while (true) {
                if (!iterator.hasNext()) {
                    // If no track matches, the index is -1 and the coroutine finishes without
                    // scrolling.
                    i = -1
                    break
                }
                // The comparison is done as Long, so selected.value must be a Number. For track
                // indexes -1, 0, 3 and a selected value of 3, the loop stops with i = 2.
                if ((iterator.next() as SubtitleTrack).index == (selected.value as Number).toLong()) {
                    break
                }
                i++
            }
            // This rejects the -1 miss before any scroll starts.
            if (i < 0 || i >= trackList.size) {
                return Unit
            }
            selectedIndex = i
            // The label and selectedIndex are stored before the suspending scroll, so a resume
            // continues in the branch for label 1 at the same index.
            label = 1
            // When scrollToItem suspends, COROUTINE_SUSPENDED is returned and the scroll later
            // resumes this object with label 1. When it finishes at once, the code falls through
            // to the focus step.
            if (suspend { listState.scrollToItem(i) }.startCoroutineUninterceptedOrReturn(this) === variant) {
                return variant
            }
            index = i
        } else {
            if (mark != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            index = selectedIndex
            // A failed or cancelled scroll rethrows here, so focus is never requested after it.
            result.throwOnFailure()
        }
        // Entries missing from focusMap are skipped without requesting focus.
        val item = focusMap[trackList[index]] as FocusRequester?
        if (item != null) {
            item.requestFocus()
        }
        return Unit
    }
}
