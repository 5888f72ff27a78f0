package ui

import androidx.compose.runtime.Composable
import app.player2.PlayerContent

/** What the player screen shows: the player with its surface, and the controls over it. */
object PlayerContentHolder {
    val content: @Composable () -> Unit = { PlayerContent { } }
}
