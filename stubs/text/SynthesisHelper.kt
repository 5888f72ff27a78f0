// Stand-in for Compose ui-text's internal FontSynthesis.synthesizeTypeface (Android): only the members this project calls.
package text

import android.graphics.Typeface
import android.os.Build
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

object SynthesisHelper {
    /**
     * Fakes bold or italic on a typeface when the synthesis allows it and the loaded font lacks it. A
     * value that is not a platform typeface is returned unchanged.
     */
    fun apply(synthesis: FontSynthesis, typeface: Any?, font: Font, weight: FontWeight, style: FontStyle): Any? {
        if (typeface !is Typeface) {
            return typeface
        }
        val weightOn = synthesis == FontSynthesis.All || synthesis == FontSynthesis.Weight
        val styleOn = synthesis == FontSynthesis.All || synthesis == FontSynthesis.Style
        val synthesizeWeight = weightOn && font.weight != weight && weight >= FontWeight.W600 && font.weight < FontWeight.W600
        val synthesizeStyle = styleOn && style != font.style
        if (!synthesizeWeight && !synthesizeStyle) {
            return typeface
        }
        val italic = if (synthesizeStyle) style == FontStyle.Italic else font.style == FontStyle.Italic
        if (Build.VERSION.SDK_INT >= 28) {
            val finalWeight = if (synthesizeWeight) weight.weight else font.weight.weight
            return Typeface.create(typeface, finalWeight, italic)
        }
        // Before API 28, this stub also keeps any bold or italic the loaded font already has,
        // whereas Compose requests only the synthesized bold and italic there.
        val bold = synthesizeWeight || font.weight >= FontWeight.W600
        val platformStyle = when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
        return Typeface.create(typeface, platformStyle)
    }
}
