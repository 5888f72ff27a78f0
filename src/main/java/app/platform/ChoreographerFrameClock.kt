package app.platform

import android.view.Choreographer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * kind is fixed by the constructor and decides how source and state are cast in withFrame.
 */
class ChoreographerFrameClock : CoroutineContext.Element {
    val kind: Int
    val source: Any
    val state: Any

    // Frames come from an explicit Choreographer, shared through the frame state.
    constructor(choreographer: Choreographer, state: FrameState) {
        kind = 0
        source = choreographer
        this.state = state
    }

    // Frame awaiters are queued and handed to the given frame source.
    constructor(frameSource: FrameSource) {
        kind = 1
        source = frameSource
        state = FrameAwaiterQueue(8)
    }

    // Wraps another clock and holds frame requests while its latch is closed.
    constructor(parent: ChoreographerFrameClock) {
        kind = 2
        source = parent
        state = FrameLatch()
    }

    override val key: CoroutineContext.Key<*>
        get() = FrameClockKey

    @Suppress("LongMethod", "UNCHECKED_CAST")
    suspend fun <R> withFrame(onFrame: (Long) -> R): R {
        when (kind) {
            0 -> {
                // Suspend until the Choreographer runs the frame callback.
                val frameState = state as FrameState
                return suspendCancellableCoroutine { continuation ->
                    val callback = FrameCallback(continuation, this, onFrame)
                    if (frameState.choreographer == this.source as Choreographer) {
                        // Same Choreographer as the shared state: queue the callback there so one
                        // posted frame callback serves every waiter.
                        synchronized(frameState.lock) {
                            frameState.callbacks.add(callback)
                            // Only one frame callback is posted at a time, however many waiters
                            // are queued.
                            if (!frameState.scheduled) {
                                frameState.scheduled = true
                                frameState.choreographer.postFrameCallback(frameState.callback)
                            }
                        }
                        // Drop the queued callback if the caller cancels before a frame fires.
                        continuation.invokeOnCancellation(FrameCallbackCanceller(frameState, callback, 4))
                    } else {
                        (this.source as Choreographer).postFrameCallback(callback)
                        // Cancellation removes the posted callback.
                        continuation.invokeOnCancellation(FrameCallbackCanceller(this, callback, 5))
                    }
                }
            }
            1 -> {
                // Queue an awaiter with the frame source and suspend until it is resumed.
                return suspendCancellableCoroutine { continuation ->
                    val queue = this.state as FrameAwaiterQueue
                    val awaiter =
                        FrameAwaiter().apply {
                            this.continuation = continuation
                            this.onFrame = onFrame
                        }
                    val entry = queue.enqueue(awaiter, this.source as FrameSource)
                    // The index returned by enqueue lets cancellation find this awaiter.
                    continuation.invokeOnCancellation(AwaiterCancelHandler(entry, 0))
                }
            }
            else -> {
                // Wait for the latch to open, then take the frame from the wrapped clock.
                val latch = state as FrameLatch
                // An open latch skips suspension and asks the wrapped clock right away.
                val open = synchronized(latch.lock) { latch.isOpen }
                if (!open) {
                    // Waiters parked here are resumed when the lifecycle observer opens the latch
                    // on ON_START.
                    suspendCancellableCoroutine<Unit> { continuation ->
                        synchronized(latch.lock) {
                            (latch.awaiters as ArrayList<Continuation<Unit>>).add(continuation)
                        }
                        continuation.invokeOnCancellation(LatchCancelHandler(latch, continuation, 1))
                    }
                }
                // The wrapped clock may suspend again; its onFrame result is returned unchanged.
                return (this.source as ChoreographerFrameClock).withFrame(onFrame)
            }
        }
    }
}
