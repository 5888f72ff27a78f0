// Stand-in for Compose ui-text's internal AsyncTypefaceCache.Key: only the members this project calls.
package fonts

import androidx.compose.ui.text.font.Font

/** The font cache key: one entry per font. */
data class CacheKey(val font: Font)
