/*
 * Gives composables the TranslationsChannel that the video bridge holds, and shows a label once an
 * asynchronous fetch reports it. channel throws IllegalStateException while the bridge has none;
 * rememberChannel calls it once per composition slot, so a later channel change is not picked up
 * there.
 */
package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.player.video.VideoPlayerBridge
import unnamed.TranslationsChannel

/**
 * Translated labels from the Dart side: the app's TranslationsChannel, and a composable that asks
 * one of its methods for a label and shows content with it once the reply arrives.
 */
object Translations {
    /** The translations channel that the running activity registered. */
    @JvmStatic
    fun channel(): TranslationsChannel =
        checkNotNull(VideoPlayerBridge.translationsChannel) { "translations channel not set" }

    /** The translations channel, kept across recompositions. */
    @Composable
    fun rememberChannel(): TranslationsChannel = remember { channel() }

    /**
     * Asks [fetch] once for a label and composes [content] with it when the reply is a success;
     * nothing is shown before the reply or after a failed one. [modifier] is not used.
     */
    @Composable
    @JvmStatic
    fun Label(
        fetch: ((Result<String>) -> Unit) -> Unit,
        modifier: Modifier? = null,
        content: @Composable (String) -> Unit,
    ) {
        // Keyed on fetch, so a new fetch function starts over from null.
        val label = remember(fetch) { mutableStateOf<String?>(null) }
        LaunchedEffect(fetch) {
            // A failed result is dropped, leaving whatever the label held.
            fetch { result -> result.onSuccess { label.value = it } }
        }
        label.value?.let { content(it) }
    }
}
