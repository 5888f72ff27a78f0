@file:Suppress("UNCHECKED_CAST")

package playercontrols

// Own composable of the player screen: the seek bar (com.google.common.util.concurrent.PlayerUiUtils.seekBar), with the remote's
// seek keys (app.player.controls.KeyEventHandler), the drag start (app.callbacks.CallbackAdapter kind 0) and the
// one-second position report (app.callbacks.CoroutineStep kind 16).

import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitHorizontalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import app.callbacks.CallbackAdapter
import app.callbacks.CoroutineStep
import app.callbacks.PlayerActionD
import app.player.controls.KeyEventHandler
import app.player.video.VideoPlayerBridge
import keyinput.KeyInput
import kotlinx.coroutines.CoroutineScope
import runtime.IntCell
import runtime.LongCell
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/** The first step of a seek key; each further press in the same direction steps further (PlayerUiUtils.seekStep). */
const val SEEK_KEY_STEP_MS = 10_000L

/**
 * The seek bar: the bar, then the position, the time the video ends at and the duration. While the bar has the
 * focus, left and right move a pending position in growing steps (the player pauses), and centre seeks there and
 * plays (KeyEventHandler); dragging the bar moves the pending position and seeks on release; a tap seeks there.
 * Each of these counts as an interaction ([onInteraction]), which keeps the controls up. Position and duration are
 * those the player reports to Dart, once a second while the bar is composed.
 */
@Composable
fun SeekBar(player: ExoPlayer, focus: FocusRequester, onInteraction: () -> Unit) {
    LaunchedEffect(player) {
        (CoroutineStep(player, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }
    val position = VideoPlayerBridge.positionFlow.collectAsState(0L).value as Long
    val duration = VideoPlayerBridge.durationFlow.collectAsState(0L).value as Long
    val endsAt = VideoPlayerBridge.endsAtFlow.collectAsState(null).value
    var seeking by remember(player) { mutableStateOf(false) }
    var pending by remember(player) { mutableLongStateOf(0L) }
    val direction = remember(player) { IntCell(mutableIntStateOf(0)) }
    val presses = remember(player) { LongCell(mutableLongStateOf(0L)) }
    val lastKeyTime = remember(player) { LongCell(mutableLongStateOf(0L)) }
    var focused by remember { mutableStateOf(false) }
    val known = duration > 0L
    val shown = if (seeking) pending else position
    val fraction = if (known) (shown.toFloat() / duration).coerceIn(0f, 1f) else 0f
    val onDragStart = remember(player, onInteraction) {
        CallbackAdapter(PlayerActionD({ it: Boolean -> seeking = it }, onInteraction, { it: Long -> pending = it }, player), 0)
    }
    Column(Modifier.fillMaxWidth()) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(24.dp)
                .onKeyEvent { event ->
                    val input = KeyInput.of(event) ?: return@onKeyEvent false
                    KeyEventHandler(
                        onInteraction, focus, { seeking = it }, seeking, { pending = it }, player.currentPosition, player,
                        if (seeking) pending else player.currentPosition, direction, presses, SEEK_KEY_STEP_MS, lastKeyTime,
                    ).invoke(input)
                }
                .onFocusChanged { focused = it.isFocused }
                .focusable()
                .semantics { progressBarRangeInfo = ProgressBarRangeInfo(fraction, 0f..1f) }
                .pointerInput(player, known) {
                    if (!known) return@pointerInput
                    fun at(x: Float): Long = (x / size.width * duration).toLong().coerceIn(0L, duration)
                    awaitEachGesture {
                        val down = awaitFirstDown()
                        val slop = awaitHorizontalTouchSlopOrCancellation(down.id) { change, overSlop ->
                            change.consume()
                            onDragStart.invoke(down, change, Offset(overSlop, 0f))
                            pending = at(change.position.x)
                        }
                        if (slop == null) {
                            // A tap: seek where the bar was touched.
                            player.seekTo(at(down.position.x))
                            onInteraction()
                        } else {
                            horizontalDrag(slop.id) { change ->
                                change.consume()
                                pending = at(change.position.x)
                                onInteraction()
                            }
                            player.seekTo(pending)
                            seeking = false
                        }
                    }
                }
                .drawBehind {
                    val y = size.height / 2
                    val x = size.width * fraction
                    drawLine(Color.White.copy(alpha = 0.3f), Offset(0f, y), Offset(size.width, y), 4.dp.toPx(), StrokeCap.Round)
                    drawLine(Color.White, Offset(0f, y), Offset(x, y), 4.dp.toPx(), StrokeCap.Round)
                    if (focused || seeking) drawCircle(Color.White.copy(alpha = 0.3f), 14.dp.toPx(), Offset(x, y))
                    drawCircle(Color.White, (if (focused || seeking) 8 else 6).dp.toPx(), Offset(x, y))
                },
        )
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(formatTime(shown), color = Color.White)
            if (known && endsAt is String) {
                Text("ends at " + clockTime(endsAt), color = Color.White.copy(alpha = 0.7f))
            }
            Text(if (known) formatTime(duration) else "--:--", color = Color.White)
        }
    }
}

/** [ms] as H:MM:SS, or M:SS under an hour. */
fun formatTime(ms: Long): String {
    val total = ms.coerceAtLeast(0L) / 1000
    val h = total / 3600
    val m = total % 3600 / 60
    val s = total % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
}

/** The wall-clock time (HH:mm) of an ISO offset timestamp, as app.player.video.ElapsedTimestampFormatter writes it. */
fun clockTime(iso: String): String = OffsetDateTime.parse(iso).format(DateTimeFormatter.ofPattern("HH:mm"))
