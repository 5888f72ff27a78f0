// Own composable: the host around the player screen, given the accepted orientations from the player settings.
// It asks the screen's activity for those orientations (SwitchLambda case 23) and restores the old request on leaving.
package app.player.overlay

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.callbacks.SwitchLambda

@Composable
fun OrientationHost(acceptedOrientations: List<*>, content: @Composable () -> Unit) {
    val activity = LocalActivity.current
    @Suppress("UNCHECKED_CAST")
    DisposableEffect(activity, acceptedOrientations, effect = SwitchLambda(activity, acceptedOrientations, 23) as DisposableEffectScope.() -> DisposableEffectResult)
    // The content composes whatever the effect's state, because effects run only after the
    // composition is applied.
    content()
}
