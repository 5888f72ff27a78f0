// Stand-in for Compose ui-text's internal AsyncTypefaceCache.AsyncTypefaceResult: only the members this project calls.
package fonts

/** A cached load result; a null value records a font that failed to load. */
class CacheEntry(val value: Any?)
