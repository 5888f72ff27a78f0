package app.theme

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.text.TextStyle

// Theme values that decompiled Java composables read with Composer.consume: the current text
// style and the current content colour (as the packed Color value).

class ThemeState(@JvmField val textStyle: TextStyle)

object ThemeLocal {
    @JvmField
    val LOCAL: ProvidableCompositionLocal<ThemeState> =
        compositionLocalWithComputedDefaultOf { ThemeState(LocalTextStyle.currentValue) }
}

class AuthState(@JvmField val textColor: Long)

object AuthLocal {
    @JvmField
    val LOCAL: ProvidableCompositionLocal<AuthState> =
        compositionLocalWithComputedDefaultOf { AuthState(LocalContentColor.currentValue.value.toLong()) }
}
