/*
 * Builds the play/pause button's icon as a composable lambda: the Pause icon while isPlaying is
 * true and PlayArrow otherwise. The kind argument does not affect the result.
 */
@file:Suppress("FunctionName", "UNUSED_PARAMETER")

package playicons

// Own name of the player screen (app.player.ui.PlayerBridge): the play/pause button's icon.

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

fun PlayPauseIcon(isPlaying: Boolean, kind: Int): @Composable () -> Unit = {
    if (isPlaying) Icon(Icons.Filled.Pause, "Pause") else Icon(Icons.Filled.PlayArrow, "Play")
}
