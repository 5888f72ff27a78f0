// Stand-in for Compose ui-text's internal AsyncTypefaceCache: only the members this project calls.
package fonts

import androidx.recyclerview.widget.LruStore
import collections.ResultMap
import sync.SyncLock

/**
 * Loaded fonts by CacheKey: recent results in an LRU cache, fonts that failed to load in a permanent
 * map. Both are guarded by lock.
 */
class AsyncCache {
    val lock = SyncLock()
    val resultCache = LruStore(16)
    val permanentCache = ResultMap()
}
