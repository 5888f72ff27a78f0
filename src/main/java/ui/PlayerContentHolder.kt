package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.player.ui.PlayerBridge
import app.player2.PlayerContent

/** What the player screen shows: the player with its surface, and the controls overlay over it. */
object PlayerContentHolder {
    val content: @Composable () -> Unit = { PlayerContent { player -> PlayerBridge.playerScreen(player, currentComposer, 0) } }
}
