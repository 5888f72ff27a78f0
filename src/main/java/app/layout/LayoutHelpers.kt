package app.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

object LayoutHelpers {
    /** Adds the semantics that block sets to the modifier. */
    @JvmStatic
    fun modifierWithBlock(modifier: Modifier, block: SemanticsPropertyReceiver.() -> Unit): Modifier =
        modifier.semantics(properties = block)
}
