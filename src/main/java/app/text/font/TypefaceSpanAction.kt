package app.text.font

import android.graphics.Typeface
import android.support.v4.media.session.u_2
import android.text.Spannable
import android.text.Spanned
import font.FontResolver
import font.FontResult
import font.FontStyle
import font.TypefaceResult
import fontcontext.FontContext
import provider.TypefaceProvider
import spans.TypefaceSpan
import textstyle.FontSpec

/**
 * Each call resolves one font and spans it over [start, end); a missing style falls back to
 * FontStyle.DEFAULT, and a missing weight or width gets a fixed default.
 */
class TypefaceSpanAction(val text: Spannable, val typefaceProvider: TypefaceProvider) : (FontSpec, Int, Int) -> Unit {
    override fun invoke(p1: FontSpec, p2: Int, p3: Int) {
        val fontSpec = p1
        val startIndex = p2
        val endIndex = p3
        val family = fontSpec.family
        val style = fontSpec.style ?: FontStyle.DEFAULT
        val weight = fontSpec.weight?.value ?: 0
        val width = fontSpec.width?.value ?: 65535
        val fontContext = typefaceProvider.fontContext as FontContext
        val result: FontResult = (fontContext.resolver as FontResolver).resolve(family, style, weight, width)
        val typeface: Typeface
        // Only this branch replaces fontContext.cache; a TypefaceResult leaves the cache
        // unchanged.
        if (result !is TypefaceResult) {
            // Results that may still change are chained into the context's cache
            val tracker = u_2(result, fontContext.cache)
            fontContext.cache = tracker
            typeface = tracker.q as Typeface
        } else {
            typeface = result.value as Typeface
        }
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the range is not covered
        // by the span.
        text.setSpan(TypefaceSpan(typeface, 1), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
