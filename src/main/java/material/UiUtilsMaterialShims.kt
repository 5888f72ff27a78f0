@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package material

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import android.graphics.drawable.Icon
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import com.google.common.util.concurrent.*

/** The shape UiUtils' cells use. */
class ShapeSet(val cardShape: Shape)

/** The text style UiUtils' labels use. */
class TypeScale(val labelStyle: TextStyle)

object ThemeValues {
    fun colors(composer: Composer): Palette = composeCall(composer) {
        val scheme = MaterialTheme.colorScheme
        Palette(scheme.primaryContainer.toLong(), scheme.surface.toLong(), scheme.surfaceVariant.toLong(), scheme.onSurface.toLong())
    }

    fun shapes(composer: Composer): ShapeSet = composeCall(composer) { ShapeSet(MaterialTheme.shapes.medium) }

    fun typography(composer: Composer): TypeScale = composeCall(composer) { TypeScale(MaterialTheme.typography.labelLarge) }
}

object PaletteLocal {
    @JvmField val local = ThemeSlot { ThemeValues.colors(it) }
}

object ShapesLocal {
    @JvmField val local = ThemeSlot { ThemeValues.shapes(it) }
}

object TypeScaleLocal {
    @JvmField val local = ThemeSlot { ThemeValues.typography(it) }
}

object TextComponent {
    /** material3 Text: text, modifier, color (0 = theme default), style. */
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, fontStyle: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = composeCall(composer) {
        Text(
            text,
            modifier ?: Modifier,
            color = if (color == 0L) Color.Unspecified else color.toColor(),
            style = style ?: androidx.compose.material3.LocalTextStyle.current,
        )
    }
}

object IconComponent {
    fun icon(vector: ImageVector, description: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        composeCall(composer) { Icon(vector, description, modifier, tint.toColor()) }
}

/** The clock's accessibility label: the ISO time as content description. */
fun TimeLabelLambda(formatted: String, kind: Int): (SemanticsPropertyReceiver) -> Unit = { it.contentDescription = formatted }

/** The clock's text, drawn with [modifier]. */
fun ModifierContent(modifier: Modifier?, kind: Int): @Composable (String) -> Unit = { text -> Text(text, modifier ?: Modifier) }
