// Own: the audio-track and subtitle-track dialogs of the player screen, and the rows of their lists.
@file:JvmName("TrackDialogs")
@file:Suppress("UNCHECKED_CAST")

package app.player.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.media3.common.Format
import androidx.media3.exoplayer.ExoPlayer
import app.player.video.VideoPlayerBridge
import kotlinx.coroutines.CoroutineScope
import unnamed.AudioTrack
import unnamed.SubtitleTrack

/** Audio tracks: an "off" row, then one row per track; the list scrolls to and focuses the selected one. */
@Composable
fun audioTrackDialog(player: ExoPlayer, onDismiss: () -> Unit) {
    // A null media value yields empty track lists below rather than an error.
    val data = VideoPlayerBridge.trackStore.mediaState.collectAsState()
    // The list is recomputed only when data.value changes, and it is assumed to hold AudioTrack
    // items.
    val tracks = remember { derivedStateOf { (data.value?.audioTracks ?: emptyList<Any?>()) as List<AudioTrack> } }
    // These are the player formats, which AudioRows matches to tracks by position.
    val keys = VideoPlayerBridge.audioTracksFlow.collectAsState()
    val selected = VideoPlayerBridge.audioTrackFlow.collectAsState()
    val listState = rememberLazyListState()
    // This requester is remembered once for the "off" row, which has no entry in focusMap.
    val offRequester = remember { FocusRequester() }
    // New requesters are made whenever keys.value changes. Equal formats share one entry, because
    // associateWith builds a map.
    val focusMap = remember(keys.value) { keys.value.associateWith { FocusRequester() } }
    // A new track list or map restarts the effect, which cancels the previous scroll and focus
    // run.
    LaunchedEffect(tracks.value, focusMap) {
        AudioScrollEffect(offRequester, listState, focusMap as Map<Any?, FocusRequester>, selected, tracks, keys).focusSelected()
    }
    showDismissableDialog(onDismiss) {
        AudioTrackList(listState, selected, player, tracks, keys, focusMap, offRequester).invoke(currentComposer, 0)
    }
}

/** Subtitle tracks (the first entry, index -1, is "off"); the list scrolls to and focuses the selected one. */
@Composable
fun subtitleTrackDialog(player: ExoPlayer, onDismiss: () -> Unit) {
    val data = VideoPlayerBridge.trackStore.mediaState.collectAsState()
    // The list is not held in a state, so it is rebuilt on each recomposition from the current
    // media value.
    val tracks = (data.value?.subtitleTracks ?: emptyList<Any?>()) as List<SubtitleTrack>
    val keys = VideoPlayerBridge.subtitleTracksFlow.collectAsState()
    val selected = VideoPlayerBridge.subtitleTrackFlow.collectAsState()
    val listState = rememberLazyListState()
    // The map is keyed by the track objects themselves, which SubtitleScrollEffect and
    // SubtitleTrackRow later use for lookup.
    val focusMap = remember(tracks) { tracks.associateWith { FocusRequester() } }
    // The effect is keyed only on tracks; focusMap is remembered on the same tracks, so both
    // change together.
    LaunchedEffect(tracks) {
        (SubtitleScrollEffect(tracks, listState, focusMap, selected, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }
    showDismissableDialog(onDismiss) {
        PlayerScaffold(listState, tracks, keys, focusMap, player, selected).invoke(currentComposer, 0)
    }
}

/** The audio list: AudioOffRow ("off"), then an AudioTrackRow for each track that has a player track. */
class AudioRows(
    private val offRequester: FocusRequester,
    private val player: ExoPlayer,
    private val selected: State<*>,
    private val tracks: State<*>,
    private val keys: State<*>,
    private val focusMap: Map<*, *>,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = AudioOffRow(offRequester, player, selected) as @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit)
        val keyList = keys.value as List<Format>
        // There is one item per track. When keys is shorter than tracks, the extra items draw
        // nothing.
        scope.itemsIndexed(tracks.value as List<AudioTrack>) { index, track ->
            val key = keyList.getOrNull(index)
            if (key != null) {
                // selected.value must be a Number, and it is compared as Long.
                val isSelected = track.index == (selected.value as Number).toLong()
                AudioTrackRow(focusMap as Map<Format, FocusRequester>, key, track, player, isSelected).invoke(this, currentComposer, 0)
            }
        }
    }
}

/** The subtitle list: a SubtitleTrackRow for each track. */
class SubtitleRows(
    private val tracks: List<*>,
    private val keys: State<*>,
    private val focusMap: Map<*, *>,
    private val player: ExoPlayer,
    private val selected: State<*>,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Every track gets a row, including the -1 entry, which becomes the "off" row.
        scope.itemsIndexed(tracks as List<SubtitleTrack>) { index, track ->
            val isSelected = track.index == (selected.value as Number).toLong()
            // keys is passed as playerTracks and the list position as index, so row 1 selects
            // keys[0].
            SubtitleTrackRow(focusMap, track, track.index == -1L, player, index, keys, isSelected).invoke(this, currentComposer, 0)
        }
    }
}
