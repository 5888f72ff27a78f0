package com.google.common.util.concurrent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.media3.exoplayer.ExoPlayer
import app.player.ui2.subtitleTrackDialog
import coil3.compose.AsyncImage
import kotlinx.coroutines.delay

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

    /**
     * The TV guide screen (app.cyneren.ListContent is its restart block): a LazyColumn over [listState] whose
     * content is app.cyneren.ProgramListBuilder, a sticky time ruler from [startTime] to [endTime] and one row
     * per channel, all rows scrolled together by [hScroll]; the timeline is Dimens.spacing dp per minute wide.
     * [margin] is passed on by the restart block; its use in the guide is not known and it is not read here.
     */
    @JvmStatic
    @Composable
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun c(
        modifier: Modifier,
        selectedChannel: unnamed.GuideChannel,
        channels: List<*>,
        startTime: Long,
        endTime: Long,
        hScroll: androidx.compose.foundation.ScrollState,
        focusRequesters: Map<*, *>,
        listState: androidx.compose.foundation.lazy.LazyListState,
        margin: Long,
        onProgramSelected: (unnamed.GuideChannel, unnamed.GuideProgram) -> Unit,
    ) {
        val timelineWidth = (endTime - startTime) / 60_000f * app.cyneren.Dimens.spacing
        androidx.compose.foundation.lazy.LazyColumn(modifier, state = listState) {
            app.cyneren.ProgramListBuilder(
                channels as List<unnamed.GuideProgram>,
                hScroll,
                timelineWidth,
                startTime,
                endTime,
                selectedChannel,
                focusRequesters as Map<String?, Any?>,
                onProgramSelected,
            ).invoke(this)
        }
    }

    /** The compiled-call form (composer, changed) of [c], for its Java restart block. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(
        modifier: Modifier,
        selectedChannel: unnamed.GuideChannel,
        channels: List<*>,
        startTime: Long,
        endTime: Long,
        hScroll: androidx.compose.foundation.ScrollState,
        focusRequesters: Map<*, *>,
        listState: androidx.compose.foundation.lazy.LazyListState,
        margin: Long,
        onProgramSelected: Function2<*, *, *>,
        composer: Composer,
        changed: Int,
    ) {
        val content: @Composable () -> Unit = {
            c(
                modifier, selectedChannel, channels, startTime, endTime, hScroll, focusRequesters, listState, margin,
                onProgramSelected as (unnamed.GuideChannel, unnamed.GuideProgram) -> Unit,
            )
        }
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }

    /**
     * The player's seek bar (compiled-call form): a slider over the player's position with the elapsed and total
     * time. Dragging seeks when released; every change counts as an interaction ([onInteraction]); down moves the
     * focus to the play button ([focus]).
     */
    @JvmStatic
    fun d(player: ExoPlayer, focus: FocusRequester, onInteraction: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { SeekBar(player, focus, onInteraction) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }

    /** How often the seek bar reads the player's position. */
    private const val SEEK_BAR_TICK_MS = 500L

    @Composable
    private fun SeekBar(player: ExoPlayer, focus: FocusRequester, onInteraction: () -> Unit) {
        var position by remember(player) { mutableLongStateOf(player.currentPosition) }
        var duration by remember(player) { mutableLongStateOf(player.duration) }
        var dragged by remember(player) { mutableStateOf<Float?>(null) }
        LaunchedEffect(player) {
            while (true) {
                position = player.currentPosition
                duration = player.duration
                delay(SEEK_BAR_TICK_MS)
            }
        }
        val known = duration > 0L
        val fraction = dragged ?: if (known) (position.toFloat() / duration).coerceIn(0f, 1f) else 0f
        Column(Modifier.fillMaxWidth()) {
            Slider(
                value = fraction,
                onValueChange = {
                    dragged = it
                    onInteraction()
                },
                onValueChangeFinished = {
                    val target = dragged
                    if (target != null && known) {
                        position = (target * duration).toLong()
                        player.seekTo(position)
                    }
                    dragged = null
                    onInteraction()
                },
                enabled = known,
                modifier = Modifier.fillMaxWidth().onKeyEvent { event ->
                    if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionDown) {
                        try {
                            focus.requestFocus()
                        } catch (e: IllegalStateException) {
                            // Not attached.
                        }
                        true
                    } else {
                        false
                    }
                },
            )
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                val shown = if (dragged != null && known) (dragged!! * duration).toLong() else position
                Text(formatTime(shown), color = Color.White)
                Text(if (known) formatTime(duration) else "--:--", color = Color.White)
            }
        }
    }

    /** [ms] as H:MM:SS, or M:SS under an hour. */
    @JvmStatic
    fun formatTime(ms: Long): String {
        val total = ms.coerceAtLeast(0L) / 1000
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
    }

    /** The subtitle-track dialog (compiled-call form). */
    @JvmStatic
    fun h(player: ExoPlayer, onDismiss: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { subtitleTrackDialog(player, onDismiss) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }
}
