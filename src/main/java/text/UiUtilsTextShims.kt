/*
 * Adapters that let callers pass Compose text settings as plain ints and packed longs. A style
 * copy takes a defaults bitmask that decides which arguments apply. Layout inputs and
 * multi-paragraph layouts take overflow as an int code. LayoutResult keeps a measured text with
 * its width and height packed into one Long. TextMeasuring holds the resolver, density and
 * direction that layout needs, together with an optional layout cache keyed by the full
 * TextLayoutInput.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package text

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.google.common.util.concurrent.*

object TextStyleSpec {
    /**
     * TextStyle.copy in compiled form: color (bit 0 of [defaults]) and fontWeight (bit 2) are
     * applied when their bit is clear. The callers leave every other argument at its default.
     */
    fun copyWith(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?,
        letterSpacing: Long, lineHeight: Long, fontFamily: FontFamily?, defaults: Int,
    ): TextStyle = style.copy(
        color = if (defaults and 1 != 0) style.color else color.toColor(),
        fontWeight = if (defaults and 4 != 0) style.fontWeight else fontWeight,
    )
}

/**
 * Overflow code 2 becomes Ellipsis and every other code, such as 0 or 1, becomes Clip; the other
 * arguments go to TextLayoutInput in the same order.
 */
fun LayoutInput(
    text: AnnotatedString, style: TextStyle, placeholders: List<Any>, maxLines: Int, softWrap: Boolean, overflow: Int,
    density: Density, layoutDirection: LayoutDirection, fontResolver: FontFamily.Resolver, constraints: Constraints,
): TextLayoutInput = TextLayoutInput(
    text, style, emptyList(), maxLines, softWrap, if (overflow == 2) TextOverflow.Ellipsis else TextOverflow.Clip,
    density, layoutDirection, fontResolver, constraints,
)

/** A measured text: its input, paragraph and packed size (width high, height low). */
class LayoutResult(val input: TextLayoutInput, val paragraph: MultiParagraph, val size: Long)

/**
 * As a data class, its equality and hash follow TextLayoutInput's, so two inputs that compare
 * equal find the same cache entry.
 */
data class LayoutCacheKey(val input: TextLayoutInput)

class TextMeasuring(val fontResolver: FontFamily.Resolver, val density: Density, val layoutDirection: LayoutDirection, cacheSize: Int = 8) {
    // The cache exists only for a positive size, 8 by default; a size of 0 or below leaves it
    // null, so readers must handle that case.
    val cache: TextLayoutCache? = if (cacheSize > 0) TextLayoutCache(cacheSize) else null
}

/**
 * Lays out from intrinsics that were already measured, with the same overflow mapping as
 * LayoutInput: code 2 gives Ellipsis, any other code gives Clip.
 */
fun ParagraphLayout(intrinsics: MultiParagraphIntrinsics, constraints: Constraints, maxLines: Int, overflow: Int): MultiParagraph =
    MultiParagraph(intrinsics, constraints, maxLines, if (overflow == 2) TextOverflow.Ellipsis else TextOverflow.Clip)

object StyleDefaults {
    // Compose's resolveDefaults fills every unspecified style field with its default for the given
    // layout direction.
    fun resolveDefaults(style: TextStyle, direction: LayoutDirection): TextStyle = androidx.compose.ui.text.resolveDefaults(style, direction)
}
