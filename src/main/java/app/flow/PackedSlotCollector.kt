package app.flow

import C0.h0_2
import androidx.collection.ScatterMap
import app.entry.PairEntry
import app.talmerio.h_2

/**
 * Walks the occupied slots of a scatter set or map and yields one value per slot.
 * [caseId] picks what is read from [source]: 0 the elements of a [FlowHolder]'s set,
 * 1 key/value entries, 2 the keys and anything else the values of a map.
 */
internal class PackedSlotCollector(
    private val caseId: Int,
    private val source: Any?,
) {
    /**
     * Nothing is read or cast until the sequence is iterated, so a wrong source type fails on
     * first iteration, not at construction.
     */
    fun slots(): Sequence<Any?> = sequence {
        when (caseId) {
            0 -> (source as FlowHolder).slotSet.forEach { yield(it) }
            // Each key/value pair is yielded as a new PairEntry.
            1 -> (source as h_2).o.forEach { key, value -> yield(PairEntry(key, value, 1)) }
            2 -> (source as h_2).o.forEachKey { yield(it) }
            else -> ((source as h0_2).o as ScatterMap<*, *>).forEachValue { yield(it) }
        }
    }
}
