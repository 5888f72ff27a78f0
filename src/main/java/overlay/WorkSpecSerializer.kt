// Own helper for the invented name overlay.WorkSpecSerializer.drawOverlay: the container of the player's overlay
// content (a @Composable AnimatedVisibilityScope.(Boolean) -> Unit, as app.player2.ComposeLambda is), in
// compiled-call form. The overlay is shown; how the original animates it is not known.
package overlay

import app.player2.composable
import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

object WorkSpecSerializer {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun drawOverlay(modifier: Modifier, content: Any, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            AnimatedContent(targetState = true, modifier = modifier) { shown ->
                content.composable<(Any?, Any?, Composer, Int) -> Unit>().invoke(this, shown, currentComposer, 0)
            }
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }
}
