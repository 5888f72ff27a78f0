/*
 * Gathers small player-screen helpers: an Int clamp, the controls' fade and focus modifiers (which
 * pass the caller's composer through to ComposedModifiers), and a composable header for the
 * current item.
 */
package shared

// Own names of the player screen (app.player.ui.PlayerBridge, compiled form): clamp, the controls' fade
// (AppUtils.animatedAlpha), the current item's header, and the play button's focus on start (AppUtils.requestFocusOnStart).

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import com.google.common.util.concurrent.composeCall
import unnamed.PlayableData

object SharedUi {
    /**
     * For example, clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0. A min greater than max
     * throws IllegalArgumentException.
     */
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /** Fades the controls in while [visible] and out (collapsing them) while not. */
    fun fadeModifier(modifier: Modifier, visible: Boolean, composer: Composer): Modifier =
        ComposedModifiers.animatedAlpha(modifier, visible, composer)

    /** The current item's title, and its subtitle when it has one. */
    fun itemHeader(modifier: Modifier, item: PlayableData, composer: Composer, changed: Int) = composeCall(composer) {
        // With no current item the title is an empty string and the subtitle is left out.
        val current = item.currentItem
        Column(modifier) {
            Text(current?.title ?: "", color = Color.White, style = MaterialTheme.typography.titleLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
            val subTitle = current?.subTitle
            // A null or empty subtitle adds no second line, so the header stays one line tall.
            // Each line is cut with an ellipsis.
            if (!subTitle.isNullOrEmpty()) {
                Text(subTitle, color = Color.White.copy(alpha = 0.7f), style = MaterialTheme.typography.bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }

    /** The play button takes the focus when it first appears. */
    fun styledModifier(composer: Composer, modifier: Modifier): Modifier = ComposedModifiers.requestFocusOnStart(modifier, composer)
}
