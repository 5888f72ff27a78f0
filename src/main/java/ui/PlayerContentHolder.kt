/*
 * Holds the player screen's root composable.
 */
package ui

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import app.player.ui.PlayerBridge
import app.player2.PlayerContent
import playercontrols.PlayerOverlays

/**
 * What the player screen shows, light on dark over the video: the player with its surface, the controls overlay over
 * it, and over those the skip-segment button and the up-next row.
 */
object PlayerContentHolder {
    val content: @Composable () -> Unit = {
        MaterialTheme(colorScheme = darkColorScheme()) {
            // White as LocalContentColor makes text and icons that use the default content color
            // light against the dark theme and the video.
            CompositionLocalProvider(LocalContentColor provides Color.White) {
                // PlayerContent hands a player to its slot, and the screen and the overlays get
                // that same instance.
                PlayerContent { player ->
                    PlayerBridge.playerScreen(player, currentComposer, 0)
                    // Emitted after the player screen, inside the same slot.
                    PlayerOverlays(player)
                }
            }
        }
    }
}
