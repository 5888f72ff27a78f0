/*
 * Must be constructed on the thread that setup's job should interrupt.
 */
package app.background

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

/**
 * Interrupts the thread that created it when [setup]'s job is cancelled, until [clearInterrupt] is
 * called; clearInterrupt also clears an interrupt that arrived late.
 */
internal class ThreadState {
    private val thread = Thread.currentThread()
    private var done = false
    private var handle: DisposableHandle? = null

    @OptIn(InternalCoroutinesApi::class)
    fun setup(job: Job) {
        // With invokeImmediately, a job already cancelling runs the hook at once, so the thread
        // can be interrupted before setup returns.
        handle = job.invokeOnCompletion(onCancelling = true, invokeImmediately = true) {
            // Sharing clearInterrupt's lock, this never interrupts once done is set.
            synchronized(this) { if (!done) thread.interrupt() }
        }
    }

    fun clearInterrupt() {
        synchronized(this) { done = true }
        handle?.dispose()
        Thread.interrupted()
    }
}
