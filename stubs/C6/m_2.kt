// The name C6.m_2.Y stands for Kotlin's collectionSizeOrDefault (CollectionsKt, R8-merged).
package C6

object m_2 {
    @JvmStatic
    fun Y(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
