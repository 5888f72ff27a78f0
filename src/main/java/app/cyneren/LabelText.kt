/*
 * Renders a given string as plain Material Text, with FIRST and SECOND held as shared instances
 * built with variant 0 and 1.
 */
package app.cyneren

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class LabelText(
    private val variant: Int
) : (String, Composer?, Int) -> Unit {
    override fun invoke(
        text: String,
        composer: Composer?,
        changed: Int
    ) = composeWith(composer, changed) {
        Text(text)
    }

    companion object {
        val FIRST = LabelText(0)
        val SECOND = LabelText(1)
    }
}
