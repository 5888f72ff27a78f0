// Stand-in for a library-internal class that DispatchingThunk's merged library lambdas name (not public in the
// served library): only the members those lambdas use.
package inspection

class ContainerInfo(val group: Int, val slot: Int?)

class SlotPathResult(val path: List<Any?>)

interface SlotReader {
    val groups: IntArray
    val groupCount: Int
    val slotCount: Int
    fun hasObjectAt(group: Int): Boolean
    fun objectAt(group: Int): Any?
    fun slotAt(group: Int, position: Int): Any?
    fun close()
}

interface SlotStore {
    val groupCount: Int
    fun openReader(): SlotReader
}

interface InspectedComposition {
    val slotStore: SlotStore
    fun pathPrefix(): List<Any?>
}

class CompositionInspector(val composition: InspectedComposition)
