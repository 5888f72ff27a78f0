// Stand-in for Compose ui-text's internal TypefaceRequestCache: only the members this project calls.
package fontcache

import androidx.collection.LruCache
import sync.SyncLock

/** Typeface results by request, in an LRU cache guarded by lock. */
class TypefaceCache {
    val lock = SyncLock()
    val cache = LruCache<Any, Any>(16)
}
