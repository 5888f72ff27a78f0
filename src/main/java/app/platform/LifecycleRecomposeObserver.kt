/*
 * Ties a recomposer and an optional latched frame clock to a lifecycle. Create launches the start
 * block, start opens the clock's latch and unpauses the recomposer, stop only sets the paused
 * flag, and destroy cancels the recomposer. The paused flag and the stored continuation are read
 * and written under recomposer.lock.
 */
package app.platform

import android.view.View
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/** Lifecycle observer that starts, resumes, pauses and cancels a recomposer with its owner's lifecycle. */
class LifecycleRecomposeObserver(
    val scope: CoroutineScope,
    val frameClock: ChoreographerFrameClock?,
    val recomposer: RecomposerRef,
    val ref: Ref.ObjectRef<Any?>,
    val view: View,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // UNDISPATCHED runs the start block on the calling thread until its first
                // suspension, before onStateChanged returns.
                @Suppress("UNCHECKED_CAST")
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block =
                        RecomposeStartBlock(ref, recomposer, source, this, view, null, 1)
                            as suspend CoroutineScope.() -> Unit,
                )
            }
            Lifecycle.Event.ON_START -> {
                // Open the paused clock's latch and resume everything waiting on it.
                val clock = frameClock
                if (clock != null) {
                    // The cast holds only for a clock built around a parent clock; any other clock
                    // would throw here.
                    val latch = clock.state as FrameLatch
                    synchronized(latch.lock) {
                        val open = synchronized(latch.lock) { latch.isOpen }
                        if (!open) {
                            @Suppress("UNCHECKED_CAST")
                            val awaiters = latch.awaiters as ArrayList<Continuation<Unit>>
                            @Suppress("UNCHECKED_CAST")
                            latch.awaiters = latch.spareList as ArrayList<Continuation<Unit>>
                            latch.spareList = awaiters
                            latch.isOpen = true
                            for (i in 0 until awaiters.size) {
                                awaiters[i].resume(Unit)
                            }
                            awaiters.clear()
                        }
                    }
                }
                var continuation: Continuation<Unit>?
                synchronized(recomposer.lock) {
                    continuation = if (recomposer.paused) {
                        recomposer.paused = false
                        recomposer.takeContinuation()
                    } else {
                        null
                    }
                }
                // Resumed after the lock is released, and only when a pause was actually pending,
                // so a start without a prior stop resumes nothing.
                continuation?.resume(Unit)
            }
            Lifecycle.Event.ON_STOP -> {
                synchronized(recomposer.lock) {
                    recomposer.paused = true
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                recomposer.cancel()
            }
            else -> Unit
        }
    }
}
