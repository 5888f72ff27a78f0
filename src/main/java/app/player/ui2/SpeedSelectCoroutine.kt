package app.player.ui2

import unnamed.SubtitleTrack

/**
 * Scrolls the list to the track whose index equals the selected state, then requests focus for
 * that track.
 */
class SpeedSelectCoroutine(
    @JvmField val speeds: List<*>,
    @JvmField val list: F.y_2,
    @JvmField val listState: Map<*, *>,
    @JvmField val selectedState: R.Y_2,
    completion: F6.c_2?,
) : H6.i_2(2, completion), Q6.e_2 {
    @JvmField
    var selectedIndex: Int = 0

    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: F6.c_2?): F6.c_2 {
        return SpeedSelectCoroutine(
            speeds,
            list,
            listState,
            selectedState,
            completion,
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as c7.u_2?, p2 as F6.c_2?) as SpeedSelectCoroutine).invokeSuspend(B6.y_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val variant = G6.a_2.COROUTINE_SUSPENDED
        val mark = label
        val speedList = speeds
        val index: Int
        if (mark == 0) {
            U7.a_2.H(result)
            val iterator = speedList.iterator()
            var i = 0
            while (true) {
                if (!iterator.hasNext()) {
                    // If no track matches, the index is -1 and the coroutine finishes without
                    // scrolling.
                    i = -1
                    break
                }
                if ((iterator.next() as SubtitleTrack).index == (selectedState.value as Number).toInt()) {
                    break
                }
                i++
            }
            if (i < 0 || i >= speedList.size) {
                return B6.y_2.a
            }
            selectedIndex = i
            // The label and selectedIndex are stored before the suspending scroll, so a resume
            // continues in the branch for label 1 at the same index.
            label = 1
            if (F.y_2.j(list, i, this) === variant) {
                return variant
            }
            index = i
        } else {
            if (mark != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            index = selectedIndex
            U7.a_2.H(result)
        }
        // Entries missing from listState are skipped without requesting focus.
        val item = listState[speedList[index]] as k0.u_2?
        if (item != null) {
            k0.u_2.b(item)
        }
        return B6.y_2.a
    }
}
