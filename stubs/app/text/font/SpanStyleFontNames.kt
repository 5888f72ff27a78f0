// The R8 names under which TypefaceSpanAction reads Compose ui-text's SpanStyle font attributes and calls FontFamily.Resolver.
package app.text.font

import androidx.compose.runtime.State
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

val SpanStyle.family: FontFamily? get() = fontFamily

/** The font weight (the lambda's "style"). */
val SpanStyle.style: FontWeight? get() = fontWeight

/** The font style (the lambda's "weight"); value 0 is Normal. */
val SpanStyle.weight: FontStyle? get() = fontStyle

/** The font synthesis flags (the lambda's "width"); value 65535 is All. */
val SpanStyle.width: FontSynthesis? get() = fontSynthesis

val FontWeight.Companion.DEFAULT: FontWeight get() = FontWeight.Normal

/** FontFamily.Resolver.resolve with the font style and synthesis given by their int values. */
fun FontFamily.Resolver.resolve(family: FontFamily?, weight: FontWeight, style: Int, synthesis: Int): State<Any> =
    resolve(
        family, weight, FontStyle(style),
        listOf(FontSynthesis.None, FontSynthesis.Weight, FontSynthesis.Style).firstOrNull { it.value == synthesis }
            ?: FontSynthesis.All,
    )
