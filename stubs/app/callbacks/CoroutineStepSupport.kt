// Stand-ins for the library names CoroutineStep uses in app.callbacks, and the compiled-form calls (explicit
// continuation last) it makes on real suspend functions.
package app.callbacks

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.unit.Velocity
import com.bbflight.background_downloader.ParallelDownloadTaskWorker
import com.bbflight.background_downloader.Task
import com.google.common.util.concurrent.PlayerUiUtils
import continuations.suspendThrough
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import refresh.Refresher
import kotlin.coroutines.Continuation

/** A library object that owns a channel. */
class ChannelOwner(val channel: Channel<Any?>)

/** A result that is awaited. */
typealias AwaitingTask = Deferred<Any?>

/** The frame callback of a frame-by-frame wait: it does nothing with the frame time. */
class FrameCallback(private val kind: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) = Unit
}

/** Kind 0: receives every element of [channel] until it is closed, handing each to [sink] when there is one. */
class ChannelTask(
    private val channel: Channel<Any?>,
    private val sink: ((Any?) -> Unit)?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        for (element in channel) {
            sink?.invoke(element)
        }
        return Unit
    }
}

fun <R> MonotonicFrameClock.withFrame(onFrame: (Long) -> R, cont: Continuation<*>): Any? =
    suspendThrough(cont) { withFrameNanos(onFrame) }

fun Deferred<*>.await(cont: Continuation<*>): Any? = suspendThrough(cont) { await() }

fun ChannelIterator<*>.hasNext(cont: Continuation<*>): Any? = suspendThrough(cont) { hasNext() }

fun Flow<Any?>.collect(collector: FlowCollector<Any?>, cont: Continuation<*>): Any? =
    suspendThrough(cont) { collect(collector) }

fun (suspend () -> Unit).invoke(cont: Continuation<*>): Any? = suspendThrough(cont, this)

fun Refresher.refresh(cont: Continuation<*>): Any? = suspendThrough(cont) { refresh() }

fun ParallelDownloadTaskWorker.v(cont: Continuation<*>): Any? = suspendThrough(cont) { v() }

fun ParallelDownloadTaskWorker.u(progress: Double, expectedFileSize: Long, task: Task, cont: Continuation<*>): Any? =
    suspendThrough(cont) { u(progress, expectedFileSize, task) }

/** Runs the handler with [node] as its pointer-input scope. */
fun PointerInputEventHandler.invoke(node: SuspendingPointerInputModifierNode, cont: Continuation<*>): Any? =
    suspendThrough(cont) { with(this) { (node as PointerInputScope).invoke() } }

/** Lets the node's scrolling settle: a fling at [velocity], or at rest when null. */
fun PlayerUiUtils.settleFling(node: ScrollNode, velocity: Velocity?, cont: Continuation<*>): Any? =
    suspendThrough(cont) { node.scrollingLogic.dispatchFling(velocity ?: Velocity.Zero, false) }
