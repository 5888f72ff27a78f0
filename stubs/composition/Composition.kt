// Stand-in for a library-internal class that DispatchingThunk's merged library lambdas name (not public in the
// served library): only the members those lambdas use.
package composition

object GroupLayout {
    fun slotStart(groups: IntArray, group: Int): Int = groups[group * 5 + 4]
}

fun interface PendingAction {
    fun invoke()
}

class SlotWrapper(val value: Any?)

fun interface ValueRecorder {
    fun record(value: Any?)
}
