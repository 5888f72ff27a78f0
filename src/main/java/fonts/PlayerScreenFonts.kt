/*
 * Builds Compose fonts from Android font resources using plain arguments. The integer style is
 * wrapped as a FontStyle, Compose's Font factory builds the font, and the result is cast to
 * ResourceFont.
 */
@file:Suppress("FunctionName")

package fonts

// Names for Compose ui-text's resource font and its variation settings.

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight

/**
 * A top-level function below has the same name, so callers use one name both as the type and as
 * its factory.
 */
typealias ResourceFont = androidx.compose.ui.text.font.ResourceFont

typealias VariationSettings = FontVariation.Settings

/** A font from Android resource [resId]; style 0 is normal, 1 italic. */
fun ResourceFont(resId: Int, weight: FontWeight, style: Int, settings: FontVariation.Settings): androidx.compose.ui.text.font.ResourceFont =
    Font(resId, weight, FontStyle(style), variationSettings = settings) as androidx.compose.ui.text.font.ResourceFont
