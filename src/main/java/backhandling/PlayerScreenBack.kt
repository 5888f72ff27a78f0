/*
 * Exposes androidx.activity's LocalActivity as a field Java can read, plus a restart lambda for
 * PlayerBridge.backHandler. On restart it calls backHandler again with the stored arguments and
 * changed or 1; bit 0 forces a recomposition instead of a skip, and the composer's own force
 * argument is ignored.
 */
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")

package backhandling

// Names that the player screen's back handler (app.player.ui.PlayerBridge.backHandler, activity-compose's BackHandler
// in compiled form) uses: the activity local and the handler's restart lambda.

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import app.player.ui.PlayerBridge

object ActivityLocals {
    @JvmField val activity: ProvidableCompositionLocal<android.app.Activity?> = androidx.activity.compose.LocalActivity
}

/** Restart lambda of PlayerBridge.backHandler. */
class BackHandlerRestart(private val enabled: Boolean, private val onBack: () -> Unit, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        PlayerBridge.backHandler(enabled, onBack, composer, changed or 1)
    }
}
