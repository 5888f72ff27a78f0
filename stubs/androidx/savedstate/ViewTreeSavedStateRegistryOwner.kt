// Stand-in for savedstate's ViewTreeSavedStateRegistryOwner (the Android artifact is not served here), under the
// names Java callers see.
package androidx.savedstate

import android.view.View
import androidx.lifecycle.ViewTags

object ViewTreeSavedStateRegistryOwner {
    private val key = Any()

    @JvmStatic fun get(view: View): Any? = ViewTags.find(view, key)
    @JvmStatic fun set(view: View, owner: Any) = ViewTags.set(view, key, owner)
}
