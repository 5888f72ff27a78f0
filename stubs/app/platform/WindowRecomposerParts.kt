// Stand-ins for compose-ui's window recomposer pieces (WindowRecomposer's start block, the recomposer's frame-clock
// pause, AndroidComposeView's bounds-update loops; Android-only or internal there) over the public Recomposer.
package app.platform

import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

/** A recomposer with its frame-clock pause flag: [paused] pauses it; the taken continuation resumes it. */
class RecomposerRef(val recomposer: Recomposer) {
    val lock = Any()
    var paused: Boolean = false
        set(value) {
            field = value
            if (value) recomposer.pauseCompositionFrameClock()
        }

    fun takeContinuation(): Continuation<Unit> =
        Continuation(EmptyCoroutineContext) { recomposer.resumeCompositionFrameClock() }

    fun cancel() = recomposer.cancel()
}

/** Runs the recomposer until it ends, then takes [observer] off [owner]'s lifecycle. */
class RecomposeStartBlock(
    val ref: Ref.ObjectRef<Any?>,
    val recomposer: RecomposerRef,
    val owner: LifecycleOwner,
    val observer: LifecycleEventObserver,
    val view: View,
    val completion: Continuation<*>?,
    val arity: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            recomposer.recomposer.runRecomposeAndApplyChanges()
        } finally {
            owner.lifecycle.removeObserver(observer)
        }
    }
}

/** The compose view whose accessibility and content-capture loops ComposeViewSuspendLambda runs. */
class AndroidComposeViewHolder(val view: ComposeViewLoops)

class ComposeViewLoops(
    val composeAccessibilityDelegate: BoundsUpdateLoop,
    val contentCaptureManager: BoundsUpdateLoop,
)

/** Sends [onBoundsChanged] for each requested update, at most once per 100 ms. */
class BoundsUpdateLoop(private val onBoundsChanged: () -> Unit) {
    private val requests = Channel<Unit>(Channel.CONFLATED)

    fun requestUpdate() {
        requests.trySend(Unit)
    }

    suspend fun boundsUpdatesEventLoop() {
        for (request in requests) {
            onBoundsChanged()
            delay(100)
        }
    }
}
