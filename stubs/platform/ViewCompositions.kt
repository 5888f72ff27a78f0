// Stand-in for Android Compose's View.compositionContext: the composition context stored in a view's tag.
package platform

import android.view.View
import androidx.compose.runtime.CompositionContext

object ViewCompositions {
    /** The tag id under which a view keeps its composition context (the id TaskCoroutine clears). */
    const val COMPOSITION_CONTEXT_TAG = 2131361868

    fun compositionContextOf(view: View): CompositionContext? = view.getTag(COMPOSITION_CONTEXT_TAG) as? CompositionContext
}
