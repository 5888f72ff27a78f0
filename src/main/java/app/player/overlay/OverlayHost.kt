// Own composable: the host around the player screen, given the accepted orientations from the player settings.
// Applying those orientations to the activity is not written yet: the host shows its content as it is.
package app.player.overlay

import androidx.compose.runtime.Composable

@Composable
fun OverlayHost(acceptedOrientations: List<*>, content: @Composable () -> Unit) {
    content()
}
