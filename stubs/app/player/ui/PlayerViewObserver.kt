// Stand-in for the player's own lifecycle observer (missing from the tree): kind 0 resumes and pauses a PlayerView
// with its owner's lifecycle, as PlayerKt's inline observer does.
package app.player.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView

class PlayerViewObserver(val playerView: PlayerView, val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> playerView.onResume()
            Lifecycle.Event.ON_PAUSE -> playerView.onPause()
            else -> Unit
        }
    }
}
