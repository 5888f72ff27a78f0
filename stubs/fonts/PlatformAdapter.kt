// Stand-in for Compose ui-text's internal PlatformFontFamilyTypefaceAdapter (Android platform typefaces): only the members this project calls.
package fonts

import android.graphics.Typeface
import android.os.Build
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily

/** Loads the platform's default or named generic typeface in the asked weight and style. */
class PlatformAdapter {
    fun loadDefault(weight: FontWeight, style: FontStyle): Typeface = create(null, weight, style)

    fun loadGeneric(family: GenericFontFamily, weight: FontWeight, style: FontStyle): Typeface =
        create(family.name, weight, style)

    private fun create(name: String?, weight: FontWeight, style: FontStyle): Typeface {
        val italic = style == FontStyle.Italic
        if (Build.VERSION.SDK_INT >= 28) {
            val base = if (name == null) Typeface.DEFAULT else Typeface.create(name, Typeface.NORMAL)
            return Typeface.create(base, weight.weight, italic)
        }
        val bold = weight >= FontWeight.W600
        val platformStyle = when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
        return if (name == null) Typeface.defaultFromStyle(platformStyle) else Typeface.create(name, platformStyle)
    }
}
