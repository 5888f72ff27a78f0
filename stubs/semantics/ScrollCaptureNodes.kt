// Stand-in for Compose UI's Android-only scroll-capture view of the semantics tree: only the members this project calls.
package semantics

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey

/** A semantics node as the walk sees it. */
class SemanticsItem(val node: SemanticsNode) {
    class Config(val props: Map<SemanticsPropertyKey<*>, Any?>)

    val config: Config get() = Config(node.config.associate { it.key to it.value })

    /** The node's children (the flags ask for replaced and fake nodes, which a public SemanticsNode does not list). */
    fun children(includeReplaced: Boolean, includeFake: Boolean): List<SemanticsItem> = node.children.map { SemanticsItem(it) }

    fun coordinator(): LayoutCoordinates? = node.layoutInfo.coordinates.takeIf { it.isAttached }
}

object ItemActions {
    /** ScrollByOffset: its value is the node's suspend (Offset) -> Offset scroll function. */
    @JvmField val scrollAction = SemanticsActions.ScrollByOffset
}

object ItemProperties {
    @JvmField val scrollRange: SemanticsPropertyKey<ScrollAxisRange> = SemanticsProperties.VerticalScrollAxisRange
    @JvmField val skipMarker: SemanticsPropertyKey<Unit> = SemanticsProperties.Disabled
}

object ItemChecks {
    /** A node that is not placed is left out with its subtree. */
    fun isExcluded(item: SemanticsItem): Boolean = !item.node.layoutInfo.isPlaced
}
