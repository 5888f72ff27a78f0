// The R8-merged class name u_2 also names two library classes that TypefaceSpanAction and TypedFactory build:
// Compose ui-text's TypefaceDirtyTrackerLinkedList and Tink's AesGcmSivKey builder (kind and flag are R8 merge tags).
package android.support.v4.media.session

import androidx.compose.runtime.State
import fontcontext.TypefaceDirtyTracker

fun u_2(result: State<Any>, next: TypefaceDirtyTracker?): TypefaceDirtyTracker = TypefaceDirtyTracker(result, next)

@Suppress("UNUSED_PARAMETER")
fun u_2(kind: Int, flag: Boolean): L4.AesGcmSivKeyBuilder = L4.AesGcmSivKeyBuilder()
