// Stand-in for kotlinx.collections.immutable's PersistentOrderedSet under its R8 name: the first (n) and last (o)
// element and the links of each element (p, X.a_2 values: previous and next, Y.b_2.a at the ends).
package X

class b_2(@JvmField val n: Any?, @JvmField val o: Any?, @JvmField val p: LinkMap) : U.b_2, AbstractSet<Any?>() {
    override val size: Int get() = p.size

    override fun iterator(): Iterator<Any?> = kotlin.sequences.iterator {
        var element = n
        while (element !== Y.b_2.a && p.containsKey(element)) {
            yield(element)
            element = (p.get(element) as a_2).b
        }
    }

    /** This set without [element]. */
    fun minus(element: Any?): b_2 {
        val links = p.get(element) as a_2? ?: return this
        var map = p.remove(element)
        val previous = links.a
        val next = links.b
        if (previous !== Y.b_2.a) {
            map = map.a(previous, a_2((map.get(previous) as a_2).a, next))
        }
        if (next !== Y.b_2.a) {
            map = map.a(next, a_2(previous, (map.get(next) as a_2).b))
        }
        return if (map.size == 0) EMPTY else b_2(if (previous === Y.b_2.a) next else n, if (next === Y.b_2.a) previous else o, map)
    }

    companion object {
        val EMPTY = b_2(Y.b_2.a, Y.b_2.a, LinkMap(emptyMap()))
    }
}

/** An immutable map whose a(key, value) returns a copy with the entry added. */
class LinkMap(private val entries: Map<Any?, Any?>) {
    val size: Int get() = entries.size

    fun containsKey(key: Any?): Boolean = entries.containsKey(key)

    fun get(key: Any?): Any? = entries[key]

    fun a(key: Any?, value: Any?): LinkMap = LinkMap(entries + (key to value))

    fun remove(key: Any?): LinkMap = LinkMap(entries - key)
}
