/*
 * Handles key input for a seekable player and returns true when it consumed the key. Only events
 * whose KeyEventSupport type is 2 are handled, and each of them first calls onShowControls. The
 * first left or right press enters seeking mode and pauses the player. Every left or right press
 * then reports a position stepped from currentPosition by PlayerUiUtils.seekStep over stepMs and
 * holdCount. Confirm keys commit that position with seekTo and play, while back, up and down leave
 * seeking mode.
 */
package app.player.controls

import androidx.media3.exoplayer.ExoPlayer

import com.google.common.util.concurrent.PlayerUiUtils

import androidx.compose.ui.focus.FocusRequester

import keyinput.KeyCodes
import keyinput.KeyEventSupport
import keyinput.KeyInput

import kotlin.math.max
import kotlin.math.min

import runtime.IntCell
import runtime.LongCell

// Left/right keys move a pending seek position; confirm keys seek to it and resume playback.
class KeyEventHandler(
    private val onShowControls: () -> Unit,
    private val controller: FocusRequester,
    private val onSeekingChange: (Boolean) -> Unit,
    private val seeking: Boolean,
    private val onSeekPosition: (Long) -> Unit,
    private val startPosition: Long,
    private val player: ExoPlayer,
    private val currentPosition: Long,
    private val seekDirection: IntCell,
    private val holdCount: LongCell,
    private val stepMs: Long,
    private val lastKeyTime: LongCell,
) : (KeyInput) -> Boolean {
    override fun invoke(keyEvent: KeyInput): Boolean {
        val ev = keyEvent.event
        // Events of any other type return false without showing the controls.
        if (KeyEventSupport.typeOf(ev) != 2) return false
        onShowControls()
        val pressedKey = KeyEventSupport.keyOf(ev.keyCode)
        return when {
            KeyCodes.matches(pressedKey, KeyCodes.BACK) -> {
                // Back moves focus to controller and ends seeking. It is consumed even when no
                // seek was in progress.
                controller.requestFocus()
                onSeekingChange(false)
                true
            }
            KeyCodes.matches(pressedKey, KeyCodes.DPAD_LEFT) -> {
                // seekDirection holds the last seek direction. Changing direction resets holdCount to
                // 1, and repeating a direction adds 1, so holdCount counts consecutive presses one
                // way.
                if (seekDirection.current() != -1) {
                    seekDirection.update(-1)
                    holdCount.update(1L)
                } else {
                    holdCount.update(holdCount.current() + 1L)
                }
                // On the first seek press the position is seeded with startPosition, seeking is
                // switched on and playback pauses. The stepped position below is then reported
                // straight after.
                if (!seeking) {
                    onSeekPosition(startPosition)
                    onSeekingChange(true)
                    player.pause()
                }
                // The backward step is clamped at 0. For example, currentPosition 3000 with a step
                // of 5000 gives max(0, -2000) = 0.
                onSeekPosition(max(0L, currentPosition - PlayerUiUtils.seekStep(stepMs, holdCount)))
                // Records the wall-clock time of the latest seek press, for left and right alike.
                lastKeyTime.update(System.currentTimeMillis())
                true
            }
            KeyCodes.matches(pressedKey, KeyCodes.DPAD_RIGHT) -> {
                if (seekDirection.current() != 1) {
                    seekDirection.update(1)
                    holdCount.update(1L)
                } else {
                    holdCount.update(holdCount.current() + 1L)
                }
                if (!seeking) {
                    onSeekPosition(startPosition)
                    onSeekingChange(true)
                    player.pause()
                }
                // ExoPlayer reports a non-positive duration while it is unknown. Until the duration
                // is known, forward seeks are not clamped.
                val duration = player.duration.takeIf { it > 0 } ?: Long.MAX_VALUE
                // The forward step is clamped to the duration. For example, duration 60000,
                // currentPosition 58000 and a step of 5000 give min(60000, 63000) = 60000.
                onSeekPosition(min(duration, PlayerUiUtils.seekStep(stepMs, holdCount) + currentPosition))
                lastKeyTime.update(System.currentTimeMillis())
                true
            }
            // Confirm keys act only while seeking. Otherwise they return false, so the key is not
            // consumed.
            KeyCodes.matches(pressedKey, KeyCodes.DPAD_CENTER) || KeyCodes.matches(pressedKey, KeyCodes.ENTER) ||
                KeyCodes.matches(pressedKey, KeyCodes.NUMPAD_ENTER) || KeyCodes.matches(pressedKey, KeyCodes.MEDIA_PLAY) -> {
                if (seeking) {
                    // The player seeks to currentPosition as it was passed to this handler, then
                    // playback resumes and seeking mode ends.
                    player.seekTo(currentPosition)
                    player.play()
                    onSeekingChange(false)
                    true
                } else {
                    false
                }
            }
            // Up and down end seeking and resume playback, but they return false so the key is not
            // consumed.
            KeyCodes.matches(pressedKey, KeyCodes.DPAD_UP) || KeyCodes.matches(pressedKey, KeyCodes.DPAD_DOWN) -> {
                if (seeking) {
                    onSeekingChange(false)
                    player.play()
                }
                false
            }
            else -> false
        }
    }
}
