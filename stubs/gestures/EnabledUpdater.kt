// Stand-in for activity-compose BackHandler's LifecycleResumeEffect body (not served here): the handler is on while resumed.
@file:Suppress("UNUSED_PARAMETER")

package gestures

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import backhandling.BackHandlerState

class EnabledUpdater(private val arity: Int, private val handler: BackHandlerState, private val enabled: Boolean) :
    (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult {
    override fun invoke(scope: LifecycleResumePauseEffectScope): LifecyclePauseOrDisposeEffectResult {
        handler.enabled = enabled
        return scope.onPauseOrDispose { handler.enabled = false }
    }
}
