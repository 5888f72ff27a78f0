package com.google.common.util.concurrent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import coil3.compose.AsyncImage

/** The merged holder beside y_2: image by URL (a) over coil's AsyncImage. */
object x_2 {
    @JvmStatic
    @Composable
    fun a(model: Any?, contentDescription: String?, modifier: Modifier = Modifier) {
        AsyncImage(model, contentDescription, modifier)
    }

    /** The compiled-call form (composer, changed, defaults) of [a], for decompiled callers. */
    @JvmStatic
    @JvmName("aWithComposer")
    @Suppress("UNCHECKED_CAST")
    fun a(model: Any?, contentDescription: String?, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = { a(model, contentDescription, modifier) }
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }

    /** The seek step for a held direction key: [stepMs] times the presses counted so far (own logic, a guess). */
    @JvmStatic
    fun l(stepMs: Long, holdCount: runtime.LongCell): Long = stepMs * holdCount.current()

    /**
     * The container of the player's guide overlay content (a @Composable AnimatedVisibilityScope.(Boolean) -> Unit),
     * in compiled-call form; the same container as overlay.WorkSpecSerializer.drawOverlay.
     */
    @JvmStatic
    fun b(modifier: Modifier, content: Any, composer: Composer, changed: Int) =
        overlay.WorkSpecSerializer.drawOverlay(modifier, content, composer, changed)
    /** Whether the player's native subtitle rows are missing, which leaves the model's tracks alone (a guess). */
    @JvmStatic
    fun z(rows: List<*>): Boolean = rows.isEmpty()

    /** The player's native subtitle rows as the model's subtitle tracks, indexed in order. */
    @JvmStatic
    fun B(rows: List<*>): List<unnamed.SubtitleTrack> = rows.mapIndexed { i, r ->
        val row = r as unnamed.NativeMuxedSubtitleRow
        unnamed.SubtitleTrack(row.title, row.languageCode, row.codec, i.toLong(), false, null)
    }
}
