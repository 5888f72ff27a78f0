// Stand-in for Compose ui-text's internal TypefaceRequestCache: only the members this project calls.
package fontcache

import androidx.recyclerview.widget.LruStore
import sync.SyncLock

/** Typeface results by request, in an LRU cache guarded by lock. */
class TypefaceCache {
    val lock = SyncLock()
    val cache = LruStore(16)
}
