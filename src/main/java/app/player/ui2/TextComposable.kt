package app.player.ui2

import androidx.compose.runtime.Composable
import functions.ComposableFunction3
import graphics.Colors
import material.Text
import material.ThemeLocal
import material.ThemeState
import runtime.Composer

class TextComposable(private val style: Int) :
    ComposableFunction3<String, Composer, Int, Unit> {
    @Composable
    override fun invoke(text: String, composer: Composer, changed: Int) {
        // Only style 1 uses theme colour and text style. Styles 0, 2 and any other value draw
        // plain text.
        when (style) {
            0 -> {
                Text(
                    text = text
                )
            }

            1 -> {
                // The composition local must hold a ThemeState, otherwise the cast throws.
                val themeState = ThemeLocal.key.current as ThemeState
                Text(
                    text = text,
                    color = Colors.labelColor,
                    style = themeState.textStyle
                )
            }

            else -> {
                Text(
                    text = text
                )
            }
        }
    }

    /**
     * Shared instances. titleStyle draws the same as defaultStyle because 2 falls to the else
     * branch.
     */
    companion object {
        val defaultStyle = TextComposable(0)
        val labelStyle = TextComposable(1)
        val titleStyle = TextComposable(2)
    }
}
