// Stand-in for the player's own empty effect result (missing from the tree): disposing it does nothing.
package app.player.ui

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposable : DisposableEffectResult {
    override fun dispose() = Unit
}
