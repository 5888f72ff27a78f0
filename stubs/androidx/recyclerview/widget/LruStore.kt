// The name for an LRU cache (Compose ui-text's internal LruCache): androidx.collection's LruCache.
package androidx.recyclerview.widget

typealias LruStore = androidx.collection.LruCache<Any, Any>
