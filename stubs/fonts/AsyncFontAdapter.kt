// Stand-in for Compose ui-text's internal FontListFontFamilyTypefaceAdapter: only the members this project calls.
package fonts

import kotlinx.coroutines.CoroutineScope

/** The font cache and the scope that asynchronous font loads run in. */
class AsyncFontAdapter(val cache: AsyncCache, val scope: CoroutineScope)
