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
    @Suppress("UNCHECKED_CAST")
    support.TrackWatchScope(fetch, content as (String, Composer, Int) -> Unit)
}
