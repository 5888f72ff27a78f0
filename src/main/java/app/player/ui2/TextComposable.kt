/*
 * Renders a string as Material 3 Text in one of three styles, exposed as shared instances in the
 * companion object. Style 1 uses the theme's onSurfaceVariant color and labelLarge typography, and
 * styles 0 and 2 both draw plain Text with default styling.
 */
package app.player.ui2

import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

class TextComposable(private val style: Int) :
    Function3<String, Composer, Int, Unit> {
    /**
     * Passes the composer and changed flags to composeWith, which runs content() with the given
     * text.
     */
    override fun invoke(text: String, composer: Composer, changed: Int) = composeWith(composer, changed) { content(text) }
    @Composable
    private fun content(text: String) {
        // Only 1 gets custom styling; 0 and every other value draw identical plain Text.
        when (style) {
            0 -> {
                Text(
                    text = text
                )
            }

            1 -> {
                val themeState = MaterialTheme.typography
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = themeState.labelLarge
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
     * titleStyle has style 2, which reaches the else branch and so renders the same as
     * defaultStyle.
     */
    companion object {
        @JvmField val defaultStyle = TextComposable(0)
        @JvmField val labelStyle = TextComposable(1)
        @JvmField val titleStyle = TextComposable(2)
    }
}
