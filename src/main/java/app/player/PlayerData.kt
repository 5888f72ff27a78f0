// Own helpers: the Kotlin data-class forms the player code uses for the Java pigeon classes PlayableData
// (position, copy) and PlaybackState (named arguments).
package app.player

import unnamed.PlayableData
import unnamed.PlaybackState

/** The start position of the media, in ms. */
val PlayableData.position: Long get() = startPosition

/**
 * Each parameter defaults to the current value, so copy(position = 5000) changes only the start
 * position; every call passes null and 64 unchanged as copyWith's last two arguments.
 */
fun PlayableData.copy(
    position: Long = startPosition,
    defaultAudioTrack: Long = this.defaultAudioTrack,
    defaultSubtrack: Long = this.defaultSubtrack,
): PlayableData = PlayableData.copyWith(this, position, defaultAudioTrack, defaultSubtrack, null, 64)

/** isEmpty (idle with no media items) is the pigeon field `failed`. */
fun PlaybackState(
    position: Long,
    buffered: Long,
    duration: Long,
    isPlaying: Boolean,
    isBuffering: Boolean,
    isEnded: Boolean,
    isEmpty: Boolean,
): PlaybackState = unnamed.PlaybackState(position, buffered, duration, isPlaying, isBuffering, isEnded, isEmpty)
