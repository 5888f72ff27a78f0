// Stand-in for a library-internal class that DispatchingThunk's merged library lambdas name (not public in the
// served library): only the members those lambdas use.
package slotpaths

import inspection.SlotReader

object SlotPaths {
    fun collectPath(reader: SlotReader, group: Int, slot: Int?): List<Any?> = listOf(group, slot)
}
