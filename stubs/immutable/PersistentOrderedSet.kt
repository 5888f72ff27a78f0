// Stand-ins for kotlinx.collections.immutable's PersistentOrderedSet (bundled in Compose runtime, internal there): the
// first and last element and the links of each element (Links values: previous and next, EndOfChain at the ends).
package immutable

/** kotlinx.collections.immutable's PersistentSet. */
interface PersistentSet : Set<Any?>

/** The marker at both ends of the chain. */
object EndOfChain {
    val marker: EndOfChain get() = this
}

/** The previous and next element of an element of the set. */
class Links(@JvmField val previous: Any?, @JvmField val next: Any?)

class PersistentOrderedSet(@JvmField val firstElement: Any?, @JvmField val lastElement: Any?, @JvmField val links: LinkMap) :
    PersistentSet, AbstractSet<Any?>() {
    override val size: Int get() = links.size

    override fun iterator(): Iterator<Any?> = kotlin.sequences.iterator {
        var element = firstElement
        while (element !== EndOfChain.marker && links.containsKey(element)) {
            yield(element)
            element = (links.get(element) as Links).next
        }
    }

    /** This set without [element]. */
    fun minus(element: Any?): PersistentOrderedSet {
        val elementLinks = links.get(element) as Links? ?: return this
        var map = links.remove(element)
        val previous = elementLinks.previous
        val next = elementLinks.next
        if (previous !== EndOfChain.marker) {
            map = map.put(previous, Links((map.get(previous) as Links).previous, next))
        }
        if (next !== EndOfChain.marker) {
            map = map.put(next, Links(previous, (map.get(next) as Links).next))
        }
        return if (map.size == 0) {
            EMPTY
        } else {
            PersistentOrderedSet(
                if (previous === EndOfChain.marker) next else firstElement,
                if (next === EndOfChain.marker) previous else lastElement,
                map,
            )
        }
    }

    companion object {
        val EMPTY = PersistentOrderedSet(EndOfChain.marker, EndOfChain.marker, LinkMap(emptyMap()))
    }
}

/** An immutable map whose put(key, value) returns a copy with the entry added. */
class LinkMap(private val entries: Map<Any?, Any?>) {
    val size: Int get() = entries.size

    fun containsKey(key: Any?): Boolean = entries.containsKey(key)

    fun get(key: Any?): Any? = entries[key]

    /**
     * Copies every entry on each call, unlike the library's persistent hash map, which shares
     * structure between versions.
     */
    fun put(key: Any?, value: Any?): LinkMap = LinkMap(entries + (key to value))

    fun remove(key: Any?): LinkMap = LinkMap(entries - key)
}
