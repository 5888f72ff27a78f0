// Stand-in naming the Compose ui semantics property this project sets.
package semantics

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey

object SemanticsKeys {
    /** The traversal index: a higher value is visited later by accessibility services. */
    val priority: SemanticsPropertyKey<Float> = SemanticsProperties.TraversalIndex
}
