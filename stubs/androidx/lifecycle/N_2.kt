// Stand-in, under the R8 name the player activity uses, for Android lifecycle's view-tree owners
// (ViewTreeLifecycleOwner and ViewTreeViewModelStoreOwner, not served here): each owner is kept as a view tag.
package androidx.lifecycle

import android.view.View

object N_2 {
    private val lifecycleKey = Any()
    private val viewModelStoreKey = Any()

    @JvmStatic fun e(view: View): Any? = ViewTags.find(view, lifecycleKey)
    @JvmStatic fun h(view: View, owner: Any) = ViewTags.set(view, lifecycleKey, owner)
    @JvmStatic fun f(view: View): Any? = ViewTags.find(view, viewModelStoreKey)
    @JvmStatic fun i(view: View, owner: Any) = ViewTags.set(view, viewModelStoreKey, owner)
}

/** Owners kept on views, found from a view or any of its parents. */
internal object ViewTags {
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
