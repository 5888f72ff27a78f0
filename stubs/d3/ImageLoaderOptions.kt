// The one option of coil3's ImageLoader that the decompiled code reads: the main-thread coroutine context, as a
// lazy value.
package d3

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class ImageLoaderOptions(val c: Lazy<CoroutineContext> = lazy { Dispatchers.Main.immediate })
