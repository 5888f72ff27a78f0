@file:Suppress("UNCHECKED_CAST")

package playercontrols

// Own composables of the player screen that the first commit keeps without a caller: the skip-segment button
// (app.player.controls.PlayerOverlayLambda kind 0) and the up-next row (app.compose.player.ComposableLambdas' next
// and close contents, PlayerIconContent).

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import app.compose.player.ComposableLambdas
import app.player.controls.PlayerOverlayLambda
import app.player.video.VideoPlayerBridge
import lambdas.IndexedAction
import unnamed.MediaSegment
import unnamed.MediaSegmentType
import unnamed.PlayableData
import unnamed.PlaybackState

/** How long before the end the up-next row shows. */
const val UP_NEXT_BEFORE_END_MS = 30_000L

/**
 * What shows over the controls, at the bottom right: the skip button while the position is inside one of the
 * media's segments (intro, credits), and the up-next row once a next video is known and the video reaches its
 * credits, its last [UP_NEXT_BEFORE_END_MS] or its end.
 */
@Composable
fun PlayerOverlays(player: ExoPlayer) {
    val item = VideoPlayerBridge.trackStore.mediaState.collectAsState().value
    val state = VideoPlayerBridge.playbackStateFlow.collectAsState().value
    Box(Modifier.fillMaxSize().padding(start = 32.dp, end = 32.dp, bottom = 140.dp)) {
        Column(Modifier.align(Alignment.BottomEnd), Arrangement.spacedBy(12.dp), Alignment.End) {
            SkipSegmentButton(player, item, state)
            UpNext(item, state)
        }
    }
}

/** The segment skip button: PlayerOverlayLambda kind 0, whose click seeks to the segment's end. */
@Composable
private fun SkipSegmentButton(player: ExoPlayer, item: PlayableData?, state: PlaybackState?) {
    val position = state?.position ?: 0L
    val segment = (item?.segments as List<MediaSegment>?)?.firstOrNull { position >= it.start && position < it.end }
    var last by remember { mutableStateOf<MediaSegment?>(null) }
    if (segment != null) last = segment
    val focus = remember { FocusRequester() }
    AnimatedVisibility(segment != null) {
        last?.let { (PlayerOverlayLambda(focus, it, player, false) as @Composable AnimatedVisibilityScope.() -> Unit)(this) }
    }
}

/** The up-next row: next asks Dart for the next video (loadNextVideo); close hides the row for this video. */
@Composable
private fun UpNext(item: PlayableData?, state: PlaybackState?) {
    val next = item?.nextVideo
    val position = state?.position ?: 0L
    val duration = state?.duration ?: 0L
    val inCredits = (item?.segments as List<MediaSegment>?).orEmpty()
        .any { it.type == MediaSegmentType.CREDITS && position >= it.start }
    val due = state?.completed == true || inCredits || (duration > 0L && duration - position <= UP_NEXT_BEFORE_END_MS)
    var closedFor by remember { mutableStateOf<Any?>(null) }
    AnimatedVisibility(next != null && due && closedFor != next) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Button(onClick = { (IndexedAction(28) as () -> Any?).invoke() }) {
                (ComposableLambdas.nextLambda as @Composable () -> Unit)()
            }
            Button(onClick = { closedFor = next }) {
                (ComposableLambdas.closeLambda as @Composable () -> Unit)()
            }
        }
    }
}
