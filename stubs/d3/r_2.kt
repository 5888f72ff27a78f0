// coil3's ImageLoader under its R8 name (the compiled code names RealImageLoader, internal there), and the one option
// of the loader the decompiled code reads: the main-thread coroutine context, as a lazy value.
package d3

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

typealias r_2 = coil3.ImageLoader

class ImageLoaderOptions(val c: Lazy<CoroutineContext> = lazy { Dispatchers.Main.immediate })
