/*
 * Each local wraps a material3 value in a small holder object. With no provider,
 * compositionLocalWithComputedDefaultOf computes the default when read, from LocalTextStyle and
 * LocalContentColor at that point of the tree, so it follows the surrounding theme; the colour
 * holder keeps Color's packed bits, converted to Long without change.
 */
package app.theme

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.text.TextStyle

// Theme values that decompiled Java composables read with Composer.consume: the current text
// style and the current content colour (as the packed Color value).

class TextStyleState(@JvmField val textStyle: TextStyle)

object TextStyleLocal {
    @JvmField
    val LOCAL: ProvidableCompositionLocal<TextStyleState> =
        compositionLocalWithComputedDefaultOf { TextStyleState(LocalTextStyle.currentValue) }
}

class ContentColorState(@JvmField val textColor: Long)

object ContentColorLocal {
    @JvmField
    val LOCAL: ProvidableCompositionLocal<ContentColorState> =
        compositionLocalWithComputedDefaultOf { ContentColorState(LocalContentColor.currentValue.value.toLong()) }
}
