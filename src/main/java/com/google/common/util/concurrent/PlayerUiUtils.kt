/*
 * Composables and helpers for the player screen, under names that Java callers can reach with a
 * Composer and a changed mask. Each composer overload wraps its composable in a lambda and invokes
 * it with the caller's composer and only bit 0 of changed, so the inner call runs its own input
 * checks. The guide path runs from openGuide, which sets trackStore.menuVisible, to guideOverlay,
 * which draws the player content and a back handler and, once a guide model exists, Guide. Guide
 * keeps the selection state and builds tvGuide, whose rows come from ProgramListBuilder;
 * confirming a switch finishes the activity with the channel id.
 */
package com.google.common.util.concurrent

import app.player2.composable
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.platform.LocalDensity
import app.player.ui.PlayerBridge
import app.player.video.VideoPlayerBridge
import unnamed.GuideChannel
import unnamed.GuideProgram
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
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

/** The merged holder beside UiUtils: the player screen's seek bar, subtitle dialog and TV guide, and an image by URL (asyncImage) over coil's AsyncImage. */
object PlayerUiUtils {
    @JvmStatic
    @Composable
    fun asyncImage(model: Any?, contentDescription: String?, modifier: Modifier = Modifier) {
        // Forwards to coil's AsyncImage with its defaults for everything else, such as scaling and
        // placeholders.
        AsyncImage(model, contentDescription, modifier)
    }

    /** The compiled-call form (composer, changed, defaults) of [asyncImage], for decompiled callers. */
    @JvmStatic
    @JvmName("asyncImageWithComposer")
    @Suppress("UNCHECKED_CAST")
    fun asyncImage(model: Any?, contentDescription: String?, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) {
        // The defaults mask is ignored, so callers must pass a real modifier; only bit 0 of
        // changed reaches the lambda, forcing it when set.
        val content: @Composable () -> Unit = { asyncImage(model, contentDescription, modifier) }
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }

    /** The seek step for a held direction key: [stepMs] times the presses counted so far (own logic, a guess). */
    @JvmStatic
    fun seekStep(stepMs: Long, holdCount: runtime.LongCell): Long = stepMs * holdCount.current()

    /** The controls' guide button: opens the guide overlay ([guideOverlay], which PlayerScaffold shows while menuVisible is set). */
    @JvmField
    val openGuide: () -> Unit = { VideoPlayerBridge.trackStore.menuVisible.value = true }

    /**
     * The guide overlay (compiled-call form), which PlayerScaffold shows while trackStore.menuVisible is set: the
     * player's overlay content (a @Composable AnimatedVisibilityScope.(Boolean) -> Unit, app.player2.ComposeLambda)
     * with its flag false, so the player surface without its controls, and over it the TV guide of the model that Dart
     * sent last (sendTVGuideModel), in the dark Material colours over the video. Back closes the guide.
     */
    @JvmStatic
    fun guideOverlay(modifier: Modifier, content: Any, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Box(modifier) {
                // targetState never changes, so AnimatedContent shows one state without any
                // transition, and the content is always invoked with false.
                AnimatedContent(targetState = false) { shown ->
                    content.composable<(Any?, Any?, Composer, Int) -> Unit>().invoke(this, shown, currentComposer, 0)
                }
                val store = VideoPlayerBridge.trackStore
                // Remembered per store, so the back handler and Guide share one close lambda that
                // keeps its identity across recompositions.
                val close = remember(store) { { store.menuVisible.value = false } }
                // Enabled for as long as the overlay is composed; back clears menuVisible and so
                // removes the overlay.
                PlayerBridge.backHandler(true, close, currentComposer, 6)
                // Until a guide model arrives only the player content and the back handler are
                // composed.
                store.tvGuide?.let { model ->
                    MaterialTheme(colorScheme = darkColorScheme()) {
                        // A black background at 0.85 alpha lets the video show faintly through;
                        // white content colour applies to the text inside.
                        Surface(Modifier.fillMaxSize(), color = Color.Black.copy(alpha = 0.85f), contentColor = Color.White) {
                            // Guide gets close as well, so confirming a switch also clears
                            // menuVisible.
                            Guide(model, close)
                        }
                    }
                }
            }
        }
        body.composable<(Composer, Int) -> Unit>().invoke(composer, changed and 1)
    }

    /**
     * The guide over the player: [tvGuide] over the model's channels from its start to its end time, with the current
     * channel (that of the model's current program) marked. A click selects a program (app.cyneren.SelectionUpdater);
     * a second click on it, on another channel, asks to switch (SharedUtils.ConfirmDialog, with Dart's "watch" and
     * "decline" labels, Dart's switchChannel title and its switchChannelDesc for the program and channel). Confirming
     * finishes the player screen with RESULT_OK and the channel's id as its "result", which launchActivity answers
     * Dart. On opening, the guide scrolls to the selected program, else to the current one (ScrollToCurrentProgram).
     */
    @Composable
    private fun Guide(model: unnamed.TvGuideModel, close: () -> Unit) {
        val channels = model.channels
        // The current channel is the first whose id matches the current program's; no current
        // program, or no match, gives null and no row is marked.
        val current = remember(model) {
            mutableStateOf(channels.firstOrNull { it.channelId == model.currentProgram?.channelId })
        }
        // All selection state is keyed on the model, so a new guide from Dart resets the
        // selection, the switch target and the dialog flag.
        val selectedProgram = remember(model) { mutableStateOf<GuideProgram?>(null) }
        val targetChannel = remember(model) { mutableStateOf<GuideChannel?>(null) }
        val targetProgram = remember(model) { mutableStateOf<GuideProgram?>(null) }
        val confirming = remember(model) { mutableStateOf(false) }
        val onProgramSelected = remember(model) {
            // The click handler gets all five states, which is how a click can reach the flag that
            // ConfirmDialog reads.
            app.cyneren.SelectionUpdater(selectedProgram, current, targetChannel, targetProgram, confirming)
        }
        val hScroll = rememberScrollState()
        val listState = rememberLazyListState()
        val focusRequesters = remember(model) { mutableMapOf<Any?, Any?>() }
        // model.startMs fills both the start time and the margin slot.
        tvGuide(
            Modifier.fillMaxSize(), current.value, channels,
            model.startMs, model.endMs, hScroll, focusRequesters, listState, model.startMs, onProgramSelected,
        )
        val shownProgram = remember(model) {
            // The thunk gets the model's current program and the selection state; derivedStateOf
            // recomputes only when a state it reads changes.
            derivedStateOf(app.thunk.DispatchingThunk(model.currentProgram, selectedProgram, 8).composable<() -> GuideProgram?>())
        }
        val density = LocalDensity.current
        val visible = remember { mutableStateOf(true) }
        val channelsState = remember(model) { mutableStateOf(channels) }
        // LocalActivity is null outside an activity; confirming then only clears the flag and
        // closes the guide.
        val activity = androidx.activity.compose.LocalActivity.current
        // Keyed on the model: a new model restarts the scroll, while selection changes do not.
        LaunchedEffect(model) {
            app.cyneren.ScrollToCurrentProgram(density, model.startMs, hScroll, listState, shownProgram, visible, channelsState).run()
        }
        // onConfirm calls setResult before finish, so the finishing activity returns RESULT_OK
        // with the target channel's id, and close clears menuVisible last.
        util.SharedUtils.ConfirmDialog(
            confirming.value, targetProgram.value, targetChannel.value,
            onConfirm = {
                confirming.value = false
                activity?.setResult(android.app.Activity.RESULT_OK, android.content.Intent().putExtra("result", targetChannel.value?.channelId))
                activity?.finish()
                close()
            },
            onDismiss = { confirming.value = false },
        )
    }

    /** Whether the player's native subtitle rows are missing, which leaves the model's tracks alone (a guess). */
    @JvmStatic
    fun noSubtitleRows(rows: List<*>): Boolean = rows.isEmpty()

    /** The player's native subtitle rows as the model's subtitle tracks, indexed in order. */
    @JvmStatic
    fun subtitleTracks(rows: List<*>): List<unnamed.SubtitleTrack> = rows.mapIndexed { i, r ->
        val row = r as unnamed.NativeMuxedSubtitleRow
        // Every track gets its row's index as the Long fourth argument, 0, 1, 2 in row order, and
        // the same false and null after it; a row of any other type throws ClassCastException.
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
    fun tvGuide(
        modifier: Modifier,
        selectedChannel: unnamed.GuideChannel?,
        channels: List<*>,
        startTime: Long,
        endTime: Long,
        hScroll: androidx.compose.foundation.ScrollState,
        focusRequesters: Map<*, *>,
        listState: androidx.compose.foundation.lazy.LazyListState,
        margin: Long,
        onProgramSelected: (unnamed.GuideChannel, unnamed.GuideProgram) -> Unit,
    ) {
        // Minutes times Dimens.spacing: a window of 10_800_000 ms is 180 minutes, so with a
        // spacing of 4 the timeline is 720 wide; an end before the start gives a negative width.
        val timelineWidth = (endTime - startTime) / 60_000f * app.cyneren.Dimens.spacing
        // Keyed on the channels: the rows keep their programs in unkeyed slots, so other channels need new rows.
        androidx.compose.runtime.key(channels) {
            // listState belongs to the caller, so it outlives the key change and the list's scroll
            // position carries over to a new channel list.
            androidx.compose.foundation.lazy.LazyColumn(modifier, state = listState) {
                // The builder runs as an extension on the LazyColumn's scope, which is where its
                // items are added.
                app.cyneren.ProgramListBuilder(
                    channels as List<unnamed.GuideChannel>,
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
    }

    /** The compiled-call form (composer, changed) of [tvGuide], for its Java restart block. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun tvGuide(
        modifier: Modifier,
        selectedChannel: unnamed.GuideChannel?,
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
        // The cast is unchecked, so a function with other parameter types fails when it is first
        // called, not here.
        val content: @Composable () -> Unit = {
            tvGuide(
                modifier, selectedChannel, channels, startTime, endTime, hScroll, focusRequesters, listState, margin,
                onProgramSelected as (unnamed.GuideChannel, unnamed.GuideProgram) -> Unit,
            )
        }
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }

    /**
     * The player's seek bar (compiled-call form): playercontrols.SeekBar, the position, the "ends at" time and the
     * duration over a bar that seeks by dragging, a tap or the remote's keys (app.player.controls.KeyEventHandler).
     */
    @JvmStatic
    fun seekBar(player: ExoPlayer, focus: FocusRequester, onInteraction: () -> Unit, composer: Composer, changed: Int) {
        // Only bit 0 of changed reaches SeekBar, which runs its own input checks.
        val content: @Composable () -> Unit = { playercontrols.SeekBar(player, focus, onInteraction) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }

    /** The subtitle-track dialog (compiled-call form). */
    @JvmStatic
    fun subtitleDialog(player: ExoPlayer, onDismiss: () -> Unit, composer: Composer, changed: Int) {
        // Only bit 0 of changed reaches the dialog, which runs its own input checks.
        val content: @Composable () -> Unit = { subtitleTrackDialog(player, onDismiss) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }
}
