@file:Suppress("UNUSED_PARAMETER")

package viewtree

// viewtree.ViewTree: androidx.core's ViewTree.getParentOrViewTreeDisjointParent (not served here), and an overlay
// layer the player screen composes above its controls.

import android.view.View
import android.view.ViewParent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.common.util.concurrent.composeCall

object ViewTree {
    /** The view's parent in the view tree. */
    fun parentOf(view: View): ViewParent? = view.parent

    /** An empty layer over the controls (its original content is not in the tree). */
    fun overlay(modifier: Modifier?, composer: Composer, changed: Int) = composeCall(composer) { Box(modifier ?: Modifier) }
}
