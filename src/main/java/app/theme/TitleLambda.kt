/*
 * Draws title with material3 Text when invoked as row content, ignoring the RowScope. Only bit 0
 * of changed, the force flag, reaches the inner lambda, so Text runs its own input checks instead
 * of trusting the caller's flags.
 */
package app.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Button content (the compiled form of a composable RowScope lambda): the title as text. kind
 * tells the call sites apart and does not change what is drawn.
 */
class TitleLambda(private val title: String, private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Text(title) }
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }
}
