// Own composable: the label of a playback-speed row, "x" and the speed (as SpeedLabelContent writes it).
package app.player.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun SpeedLabel(speed: Float) {
    // Uses Float's default text form, so 1.0 shows as x1.0 and 0.75 as x0.75.
    Text("x$speed")
}
