// Own helpers: the player's current audio and subtitle tracks, as the formats of its track groups.
package app.player.tracks

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.exoplayer.ExoPlayer

/**
 * Collects every track format of every group of the given type, in group order and then track
 * order, without checking support or selection. No matching group gives an empty list.
 */
private fun ExoPlayer.formatsOf(type: Int): List<Format> =
    currentTracks.groups.filter { it.type == type }.flatMap { group -> (0 until group.length()).map { group.getTrackFormat(it) } }

val ExoPlayer.audioTracks: List<Format> get() = formatsOf(C.TRACK_TYPE_AUDIO)

val ExoPlayer.subTracks: List<Format> get() = formatsOf(C.TRACK_TYPE_TEXT)
