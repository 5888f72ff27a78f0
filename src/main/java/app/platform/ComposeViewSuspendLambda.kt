package app.platform

import kotlinx.coroutines.CoroutineScope

/** Runs one of the compose view's two bounds-update loops, chosen by [kind]. */
class ComposeViewSuspendLambda(
    val owner: AndroidComposeViewHolder,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as the chosen loop runs: kind 0 runs the accessibility loop, any other
     * value the content-capture loop.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> owner.view.composeAccessibilityDelegate.boundsUpdatesEventLoop()
            else -> owner.view.contentCaptureManager.boundsUpdatesEventLoop()
        }
    }
}
