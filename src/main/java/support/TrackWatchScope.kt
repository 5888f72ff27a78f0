/*
 * Composes content with a label fetched through a callback. The label is remembered across
 * recompositions.
 */
package support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Asks [fetch] once for a translated label and, when the reply is a success, composes [content]
 * with it. Nothing is shown before the reply or after a failed one.
 */
@Composable
fun TrackWatchScope(
    fetch: ((Result<String>) -> Unit) -> Unit,
    content: (String, Composer, Int) -> Unit,
) {
    val label = remember { mutableStateOf<String?>(null) }
    // Keyed on fetch, so a new fetch asks again. The old label stays on screen until a new success
    // replaces it, and failures change nothing.
    LaunchedEffect(fetch) {
        fetch { result -> result.onSuccess { label.value = it } }
    }
    val current = label.value
    if (current != null) {
        content(current, currentComposer, 0)
    }
}
