// Stand-in for Compose ui-text's AndroidParagraphIntrinsics (Android-only): the font resolver and the chain of
// resolved typefaces to watch, with its TypefaceDirtyTrackerLinkedList.
package fontcontext

import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily

/**
 * hasStaleResolvedFonts leaves out the emoji-font check that Compose's AndroidParagraphIntrinsics
 * adds, so only tracked typefaces count.
 */
class FontContext(@JvmField val resolver: FontFamily.Resolver) {
    /** The head of the resolved typefaces that may still change. */
    @JvmField
    var cache: TypefaceDirtyTracker? = null

    /** Whether a tracked typeface has changed since it was resolved. */
    val hasStaleResolvedFonts: Boolean get() = cache?.isStaleResolvedFont ?: false
}

/** One resolved typeface result, linked to the ones tracked before it. */
class TypefaceDirtyTracker(private val resolveResult: State<Any>, private val next: TypefaceDirtyTracker?) {
    /** The typeface as first resolved. */
    @JvmField
    val initial: Any = resolveResult.value

    val isStaleResolvedFont: Boolean
        get() = resolveResult.value !== initial || (next != null && next.isStaleResolvedFont)
}
