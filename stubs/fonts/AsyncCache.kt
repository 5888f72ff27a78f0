// Stand-in for Compose ui-text's internal AsyncTypefaceCache: only the members this project calls.
package fonts

import androidx.collection.LruCache
import androidx.collection.MutableScatterMap
import sync.SyncLock

/**
 * Loaded fonts by CacheKey: recent results in an LRU cache, fonts that failed to load in a permanent
 * map. Both are guarded by lock.
 */
class AsyncCache {
    val lock = SyncLock()
    val resultCache = LruCache<Any, Any>(16)
    val permanentCache = MutableScatterMap<Any, Any>()
}
