// Stand-in for Android lifecycle's view-tree owners (ViewTreeLifecycleOwner, and ViewTreeViewModelStoreOwner
// beside it; the Android artifact is not served here), under the names Java callers see: each owner is kept as a
// view tag.
package androidx.lifecycle

import android.view.View

object ViewTreeLifecycleOwner {
    private val key = Any()

    @JvmStatic fun get(view: View): Any? = ViewTags.find(view, key)
    @JvmStatic fun set(view: View, owner: Any) = ViewTags.set(view, key, owner)
}

object ViewTreeViewModelStoreOwner {
    private val key = Any()

    @JvmStatic fun get(view: View): Any? = ViewTags.find(view, key)
    @JvmStatic fun set(view: View, owner: Any) = ViewTags.set(view, key, owner)
}

/** Owners kept on views, found from a view or any of its parents. */
internal object ViewTags {
    /**
     * Owners live in this map, not in the view's own tags as in androidx, so View.getTag never
     * sees them.
     */
    private val tags = java.util.WeakHashMap<View, MutableMap<Any, Any>>()

    fun set(view: View, key: Any, value: Any) {
        tags.getOrPut(view) { mutableMapOf() }[key] = value
    }

    fun find(view: View, key: Any): Any? {
        var v: Any? = view
        while (v is View) {
            tags[v]?.get(key)?.let { return it }
            v = v.parent
        }
        return null
    }
}
