// Stand-in for Compose ui-text's internal TypefaceRequest: only the members this project calls.
package fonts

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

/**
 * What a typeface is asked for; equal requests share one cache entry. A null family and
 * FontFamily.Default both mean the platform default, and family holds both as null.
 */
class FontRequest(
    family: FontFamily?,
    val weight: FontWeight,
    val style: FontStyle,
    val synthesis: FontSynthesis,
) {
    val family: FontFamily? = if (family == FontFamily.Default) null else family

    /**
     * equals and hashCode leave out the resource loader key that Compose's TypefaceRequest also
     * compares.
     */
    override fun equals(other: Any?): Boolean =
        other is FontRequest && family == other.family && weight == other.weight &&
            style == other.style && synthesis == other.synthesis

    override fun hashCode(): Int = listOf(family, weight, style, synthesis).hashCode()

    override fun toString(): String =
        "FontRequest(family=$family, weight=$weight, style=$style, synthesis=$synthesis)"
}
