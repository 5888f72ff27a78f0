@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package androidx.recyclerview.widget

// Helpers that y_2's composables (com.google.common.util.concurrent.y_2, compiled form) call under this name.

import androidx.collection.LruCache
import com.google.common.util.concurrent.*

/** A small LRU of measured texts (f = get, j = put). */
class f0_2(maxSize: Int) {
    private val cache = LruCache<Any, Any>(maxSize)
    fun f(key: Any): Any? = cache[key]
    fun j(key: Any, value: Any): Any? = cache.put(key, value)
}
