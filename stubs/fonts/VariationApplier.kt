// Stand-in for Compose ui-text's internal font-variation helper (TypefaceCompatApi26): only the members this project calls.
package fonts

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.unit.Density

/** Applies variation settings (API 26 and above) to a loaded typeface. */
object VariationApplier {
    fun apply(typeface: Typeface, settings: FontVariation.Settings, context: Context): Typeface {
        if (settings.settings.isEmpty()) {
            return typeface
        }
        val resources = context.resources
        val density = Density(resources.displayMetrics.density, resources.configuration.fontScale)
        val paint = Paint()
        paint.typeface = typeface
        paint.fontVariationSettings = settings.settings.joinToString(",") { setting ->
            "'" + setting.axisName + "' " + setting.toVariationValue(density)
        }
        return paint.typeface ?: typeface
    }
}
