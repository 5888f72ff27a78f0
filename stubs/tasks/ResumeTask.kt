// Stand-in for kotlinx-coroutines-android's delayed resume (HandlerContext.scheduleResumeAfterDelay's Runnable):
// it resumes the waiting continuation on the dispatcher's thread.
package tasks

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

class ResumeTask(
    private val continuation: CancellableContinuation<Unit>,
    private val dispatcher: CoroutineDispatcher,
) : Runnable {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun run() {
        with(continuation) { dispatcher.resumeUndispatched(Unit) }
    }
}
