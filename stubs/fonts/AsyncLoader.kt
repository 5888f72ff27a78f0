// Stand-in for Compose ui-text's internal AsyncFontListLoader: only the members this project calls.
package fonts

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import common.FontLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resources.ResourceFonts
import text.SynthesisHelper

/**
 * Loads the fonts in order until one loads, starting from the initial typeface. The value changes to
 * the first font that loads; onCompletion gets the final result.
 */
class AsyncLoader(
    private val fonts: List<*>,
    initial: Any?,
    private val request: FontRequest,
    private val cache: AsyncCache,
    private val onCompletion: (Any?) -> Any?,
    private val loader: FontLoader,
) : State<Any?> {
    override var value: Any? by mutableStateOf(initial)
        private set

    /** False until loading has finished; a cancelled load is not cached. */
    var cacheable = false
        private set

    suspend fun load() {
        try {
            // Only resource fonts are tried here, read on the IO dispatcher with no time limit;
            // Compose's AsyncFontListLoader hands each font to the platform loader under a
            // 15-second timeout.
            for (font in fonts) {
                val resFont = font as? ResFont ?: continue
                val typeface = withContext(Dispatchers.IO) {
                    try {
                        ResourceFonts.load(loader.context, resFont.resId)
                    } catch (e: Exception) {
                        null
                    }
                }
                val key = CacheKey(resFont)
                synchronized(cache.lock) {
                    if (typeface == null) {
                        cache.permanentCache[key] = CacheEntry(null)
                    } else {
                        cache.resultCache.put(key, CacheEntry(typeface))
                    }
                }
                if (typeface != null) {
                    value = SynthesisHelper.apply(request.synthesis, typeface, resFont, request.weight, request.style)
                    break
                }
            }
            cacheable = true
        } finally {
            onCompletion(ImmutableResult(value, cacheable))
        }
    }
}
