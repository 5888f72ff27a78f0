// Own helper: the Java-callable option row of OffToggleContent, over support.TrackWatchScope.
@file:JvmName("OptionRow")

package app.player.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Composes [content] with the label that [fetch] returns from the Flutter side (see support.TrackWatchScope). */
@Composable
fun optionRow(
    fetch: ((Result<String>) -> Unit) -> Unit,
    modifier: Modifier? = null,
    content: Function3<String, Composer, Int, Any?>,
) {
    // A composable lambda is a Function2 to Kotlin's arity check, so it is called through, not cast.
    support.TrackWatchScope(fetch) { label, composer, changed -> content.invoke(label, composer, changed) }
}
