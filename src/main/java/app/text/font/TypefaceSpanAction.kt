package app.text.font

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.TypefaceSpan
import androidx.compose.runtime.State
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily.Resolver
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import font.TypefaceResult
import fontcontext.FontContext
import fontcontext.TypefaceDirtyTracker
import provider.TypefaceProvider

/**
 * Each call resolves one font and spans it over [start, end); a missing weight falls back to
 * FontWeight.Normal, and a missing style or synthesis gets its own default.
 */
class TypefaceSpanAction(val text: Spannable, val typefaceProvider: TypefaceProvider) : (SpanStyle, Int, Int) -> Unit {
    override fun invoke(spanStyle: SpanStyle, startIndex: Int, endIndex: Int) {
        val family = spanStyle.fontFamily
        val weight = spanStyle.fontWeight ?: FontWeight.Normal
        val style = spanStyle.fontStyle ?: FontStyle.Normal
        val synthesis = spanStyle.fontSynthesis ?: FontSynthesis.All
        val fontContext = typefaceProvider.fontContext as FontContext
        val result: State<Any> = (fontContext.resolver as Resolver).resolve(family, weight, style, synthesis)
        val typeface: Typeface
        // Only this branch replaces fontContext.cache; a TypefaceResult leaves the cache
        // unchanged.
        if (result !is TypefaceResult) {
            // Results that may still change are chained into the context's cache
            val tracker = TypefaceDirtyTracker(result, fontContext.cache)
            fontContext.cache = tracker
            typeface = tracker.initial as Typeface
        } else {
            typeface = result.value as Typeface
        }
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the range is not covered
        // by the span.
        text.setSpan(TypefaceSpan(typeface), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
