// Stand-in naming the Compose ui semantics action this project sets.
package semantics

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyKey

object ActionKeys {
    val onClick: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>> = SemanticsActions.OnClick
}
