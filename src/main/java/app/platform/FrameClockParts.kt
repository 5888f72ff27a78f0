// Stand-ins for compose-ui's AndroidUiFrameClock/AndroidUiDispatcher frame state and compose-runtime's
// BroadcastFrameClock awaiters and Latch (internal there), under the names ChoreographerFrameClock and
// LifecycleRecomposeObserver use.
package app.platform

import android.view.Choreographer
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** The key ChoreographerFrameClock is found under in a coroutine context. */
object FrameClockKey : CoroutineContext.Key<ChoreographerFrameClock>

/** Frame callbacks shared on one Choreographer: one posted [callback] runs every queued one. */
class FrameState(val choreographer: Choreographer) {
    /**
     * Guards callbacks and scheduled; FrameCallbackCanceller takes the same lock to drop an entry.
     */
    val lock = Any()
    val callbacks = ArrayList<Choreographer.FrameCallback>()
    /**
     * Cleared under the lock when the shared callback fires, before the batch runs, so anything
     * queued during the batch needs a new post.
     */
    var scheduled = false
    val callback = Choreographer.FrameCallback { frameTimeNanos ->
        val ready = synchronized(lock) {
            scheduled = false
            // Copies and empties the list under the lock, then runs the copy outside it, so a
            // callback can queue another one without deadlock; that one waits for a later frame.
            ArrayList(callbacks).also { callbacks.clear() }
        }
        for (cb in ready) cb.doFrame(frameTimeNanos)
    }
}

/** Resumes [continuation] with [onFrame] of the frame time. */
class FrameCallback<R>(
    val continuation: CancellableContinuation<R>,
    val clock: ChoreographerFrameClock,
    val onFrame: (Long) -> R,
) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        // runCatching turns an exception from onFrame into a failed resume of the waiter, instead
        // of letting it escape into the Choreographer.
        continuation.resumeWith(runCatching { onFrame(frameTimeNanos) })
    }
}

/** Cancellation of a frame wait: kind 4 drops [callback] from a [FrameState], else from the clock's Choreographer. */
class FrameCallbackCanceller(
    val owner: Any,
    val callback: Choreographer.FrameCallback,
    val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Kind 4 needs a FrameState owner; any other kind needs a ChoreographerFrameClock whose
        // source is a Choreographer, or the casts throw.
        if (kind == 4) {
            val state = owner as FrameState
            synchronized(state.lock) { state.callbacks.remove(callback) }
        } else {
            ((owner as ChoreographerFrameClock).source as Choreographer).removeFrameCallback(callback)
        }
    }
}

/** Sends frames to the awaiters queued on it; [onNewAwaiters] runs when the first one arrives. */
class FrameSource(val onNewAwaiters: () -> Unit = {}) {
    val awaiters = FrameAwaiterQueue(8)

    fun sendFrame(frameTimeNanos: Long) = awaiters.sendFrame(frameTimeNanos)
}

/** One frame awaiter: its continuation and the function of the frame time it resumes with. */
class FrameAwaiter {
    var continuation: CancellableContinuation<*>? = null
    var onFrame: ((Long) -> Any?)? = null

    @Suppress("UNCHECKED_CAST")
    fun resume(frameTimeNanos: Long) {
        // Does nothing while no continuation is set; once one is set, onFrame must be set too, or
        // the !! fails inside runCatching and the waiter resumes with that failure.
        val co = continuation as CancellableContinuation<Any?>? ?: return
        co.resumeWith(runCatching { onFrame!!(frameTimeNanos) })
    }
}

/** The queue of frame awaiters. */
class FrameAwaiterQueue(capacity: Int) {
    val lock = Any()
    val awaiters = ArrayList<FrameAwaiter>(capacity)

    /** Handle that cancellation uses to take its awaiter off the queue. */
    class Entry(val holder: FrameAwaiterQueue, val awaiter: FrameAwaiter)

    fun enqueue(awaiter: FrameAwaiter, source: FrameSource): Entry {
        val first = synchronized(lock) {
            awaiters.add(awaiter)
            // Only the step from empty to one awaiter counts as first: three enqueues before a
            // frame call onNewAwaiters once, and the next enqueue after sendFrame calls it again.
            awaiters.size == 1
        }
        if (first) source.onNewAwaiters()
        return Entry(this, awaiter)
    }

    fun sendFrame(frameTimeNanos: Long) {
        // Snapshot and clear under the lock, so awaiters queued while these resume wait for the
        // next frame.
        val ready = synchronized(lock) { ArrayList(awaiters).also { awaiters.clear() } }
        for (a in ready) a.resume(frameTimeNanos)
    }
}

/** Cancellation of a queued awaiter. */
class AwaiterCancelHandler(val entry: FrameAwaiterQueue.Entry, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Removes under the queue's lock; if a frame has already taken the awaiter, there is
        // nothing to remove and the call has no effect.
        synchronized(entry.holder.lock) { entry.holder.awaiters.remove(entry.awaiter) }
    }
}

/** A latch frame requests wait on while it is closed; opening it resumes the waiters. */
class FrameLatch {
    val lock = Any()
    var awaiters = ArrayList<Continuation<Unit>>()
    var spareList = ArrayList<Continuation<Unit>>()
    var isOpen = true
}

/** Cancellation of a latch wait: takes [continuation] off the latch. */
class LatchCancelHandler(val latch: FrameLatch, val continuation: Continuation<Unit>, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Uses the latch's lock; a continuation that is already gone from the list is left alone.
        synchronized(latch.lock) { latch.awaiters.remove(continuation) }
    }
}
