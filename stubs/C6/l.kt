// Stand-in for kotlin's CollectionsKt (plus) under its R8 name.
package C6

object l {
    /** [list] with [element] added at the end. */
    fun u0(element: Any?, list: List<*>): List<Any?> = list + element
}
