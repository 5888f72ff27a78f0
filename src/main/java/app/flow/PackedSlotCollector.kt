package app.flow

import androidx.collection.ScatterMap
import androidx.collection.ScatterSet
import java.util.AbstractMap

/**
 * Walks the occupied slots of a scatter set or map and yields one value per slot.
 * [caseId] picks what is read from [source]: 0 the elements of a [ScatterSet],
 * 1 key/value entries, 2 the keys and anything else the values of a [ScatterMap].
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
            0 -> (source as ScatterSet<*>).forEach { yield(it) }
            // Each key/value pair is yielded as a new map entry.
            1 -> (source as ScatterMap<*, *>).forEach { key, value -> yield(AbstractMap.SimpleImmutableEntry(key, value)) }
            2 -> (source as ScatterMap<*, *>).forEachKey { yield(it) }
            else -> (source as ScatterMap<*, *>).forEachValue { yield(it) }
        }
    }
}
