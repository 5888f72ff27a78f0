// Stand-in, under the R8 name the player activity uses, for savedstate's ViewTreeSavedStateRegistryOwner (the
// Android artifact is not served here).
package app.util2

import android.view.View
import androidx.lifecycle.ViewTags

object a_2 {
    private val key = Any()

    @JvmStatic fun q(view: View): Any? = ViewTags.find(view, key)
    @JvmStatic fun Q(view: View, owner: Any) = ViewTags.set(view, key, owner)
}
