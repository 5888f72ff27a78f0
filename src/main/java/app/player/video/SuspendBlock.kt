/*
 * Runs one of several suspend bodies chosen by an integer id: a TDLib request that reports its
 * outcome to a callback, an HTTP bridge client handler, Coil image loading and painter updates,
 * channel and snapshot-flow producers, binding the Firebase Sessions lifecycle service, and
 * emitting an interaction. Each body casts the constructor arguments, and sometimes the receiver
 * passed to invoke, to the types it expects, so the id and the argument types must match or a
 * ClassCastException is thrown. The four-argument constructor also stores capturedArg, which block
 * 7 and the interaction blocks read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player.video

import A1.L_2

import F0.Y0_2

import G.U_2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.snapshotFlow

import android.app.Activity
import android.content.Intent
import android.os.Messenger
import android.util.Log

import kotlinx.coroutines.DisposableHandle

import coil3.compose.AsyncImagePainter
import coil3.compose.AsyncImagePainter.State.Error
import coil3.compose.AsyncImagePainter.State.Success
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.ImageResult
import coil3.request.SuccessResult

import android.content.ServiceConnection

import androidx.compose.foundation.interaction.Interaction

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber
import com.google.firebase.sessions.SessionLifecycleService

import f7.M_2

import java.net.Socket

import app.stream.TdlibHttpBridgeServer

import tdlib.ClientRequestTask

import unnamed.RequestCallback
import unnamed.TdlibRequest

import w5.S_2
import w5.T_2

import x.g0_2

/**
 * Suspend block shared by several call sites; [blockId] selects which body runs.
 * The receiver of the block is passed to [invoke].
 */
class SuspendBlock(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val blockId: Int,
) {
    /** Extra captured value, used by blocks 7 and up. */
    private var capturedArg: Any? = null

    /**
     * Used by the blocks that need a third value; the primary constructor runs first, then
     * capturedArg is set, so the three-argument form leaves it null.
     */
    constructor(
        capturedArg: Any?,
        firstArg: Any?,
        secondArg: Any?,
        blockId: Int,
    ) : this(firstArg, secondArg, blockId) {
        this.capturedArg = capturedArg
    }

    /**
     * The result is the selected body's value, which is Unit for every block except block 2; an id
     * outside 0 to 8 falls into the last branch.
     */
    suspend operator fun invoke(callerArg: Any?): Any? = when (blockId) {
        0 -> {
            val job = firstArg as TdlibRequest
            // runCatching turns any throwable into a failure result, both from the missing-client
            // path and from the task running on the IO dispatcher, so this block never throws and
            // the callback is always completed exactly once.
            val result = runCatching {
                // When no client is set, failNoClient is reached and its throwable becomes the
                // failure passed to the callback.
                val client = TdlibBridgeImpl.client ?: TdlibBridgeImpl.failNoClient()
                withContext(
                    Dispatchers.IO,
                    ClientRequestTask(
                        client,
                        job.firstValue,
                        job.secondValue,
                        job.text,
                        null
                    )
                )
                Unit
            }
            val continuation = secondArg as RequestCallback
            val exception = result.exceptionOrNull()
            // A null exception means the request finished, so the callback receives success with
            // Unit; otherwise the captured exception is forwarded unchanged.
            if (exception == null) {
                TdlibBridgeImpl.complete(continuation, Result.success(Unit))
            } else {
                TdlibBridgeImpl.complete(continuation, Result.failure(exception))
            }
            Unit
        }
        1 -> {
            val bridge = firstArg as TdlibHttpBridgeServer
            // A null socket makes the non-null assertion throw, and that throwable is caught and
            // logged like any other client error.
            val socket = secondArg as Socket?
            try {
                bridge.handleClient(socket!!)
            } catch (throwable: Throwable) {
                Log.d(
                    "PLAYERAPP_TDLIB",
                    "TdlibHttpBridgeServer client ended: ${throwable.message}",
                )
            }
            Unit
        }
        2 -> {
            val call = firstArg as coil3.ImageLoader
            val children = secondArg as ImageRequest
            val scope = callerArg as CoroutineScope
            // The loader's coroutine context is combined with the receiver scope to form the
            // context of the new deferred, which is started immediately with the default start
            // mode.
            val value = call.a.c.value as CoroutineContext
            val block = M.g_2(call, children, null, 10)
            val deferred = c7.z_2(c7.w_2.w(scope, value), true, 0)
            deferred.f0(CoroutineStart.DEFAULT, deferred, block)
            // The value returned here is the result of the whole invocation, unlike the other
            // blocks, which return Unit.
            deferred.t()
        }
        3 -> {
            val painter = firstArg as AsyncImagePainter
            val input = secondArg as AsyncImagePainter.Input
            val previewHandler = painter.previewHandler
            // With a preview handler, the request is built with the flag set to true and the
            // handler produces the state; without one, the loader executes the request directly.
            val state = if (previewHandler != null) {
                val request = AsyncImagePainter.j(painter, input.request, true)
                previewHandler.handle(input.imageLoader, request) as AsyncImagePainter.State
            } else {
                val request = AsyncImagePainter.j(painter, input.request, false)
                // A success becomes a Success state wrapping the converted image; an error becomes
                // an Error state whose image is null when the result carries none.
                when (val result = (input.imageLoader as coil3.ImageLoader).execute(request) as ImageResult) {
                    is SuccessResult -> Success(a.a_2.e(result.image, result.request.context, painter.filterQuality), result)
                    is ErrorResult -> Error(
                        result.image?.let { image -> a.a_2.e(image, result.request.context, painter.filterQuality) },
                        result,
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // The computed state is handed back to the painter only after loading finishes,
            // whichever path produced it.
            AsyncImagePainter.k(painter, state)
            Unit
        }
        4 -> {
            val channel = firstArg as FlowCollector<Any?>
            val job = secondArg as g7.d_2
            val destination = job.n
            val store = job.o
            // A store of -3 is replaced by -2 before the channel is created; every other value is
            // passed through unchanged, for example 5 stays 5.
            val resolvedStore = if (store == -3) -2 else store
            val extraBufferCapacity = job.p
            val block = M.g_2(job, null, 11)
            val buffer = com.google.common.util.concurrent.UiUtils.createChannel(
                resolvedStore,
                extraBufferCapacity,
                4,
            )
            val producer = e7.p_2(
                c7.w_2.w(
                    callerArg as CoroutineScope,
                    destination,
                ),
                buffer,
            )
            // The producer starts atomically, so its body is entered even if cancellation arrives
            // before it is dispatched; only then is the collector connected to it.
            producer.f0(CoroutineStart.ATOMIC, producer, block)
            M_2.h(
                channel,
                producer,
                true,
            )
            Unit
        }
        5 -> {
            val event = firstArg as v2.b_2
            val producedChannel = callerArg as ProducerScope<Any?>
            // The same consumer object is registered with the views here and then passed to the
            // handler below, so both refer to one listener tied to the produced channel.
            val consumer = io.flutter.embedding.android.a_2(producedChannel, 1)
            val views = event.c as w2.a_2
            views.a(
                secondArg as Activity,
                androidx.media3.exoplayer.dash.offline.a_2(0),
                consumer,
            )
            n3.g_2.e(
                producedChannel,
                U_2(event, consumer, 16),
            )
            Unit
        }
        6 -> {
            val initialState = firstArg as g0_2
            val producerScope = callerArg as ProduceStateScope<Any?>
            // Changes seen by snapshotFlow are collected into the produce-state scope together
            // with the initial value and the mutable state from secondArg; collection suspends
            // until the flow ends or is cancelled.
            val flow = snapshotFlow(
                Y0_2(
                    L_2(initialState, 17),
                    null,
                ),
            )
            flow.collect(
                O.d_2(
                    producerScope,
                    initialState,
                    secondArg as MutableState<*>,
                    3,
                ),
            )
            Unit
        }
        7 -> {
            val service = capturedArg as w5.o_2
            val logger = service.b
            // With no registered subscribers the block only logs and returns, so no lifecycle
            // service is bound.
            val subscribers = (x5.c_2.a.b() as Map<*, *>).values
            if (subscribers.isEmpty()) {
                Log.d(
                    "FirebaseSessions",
                    "No Sessions subscribers. Not listening to lifecycle events.",
                )
            } else {
                var hasEnabledSubscriber = false
                // The loop stops at the first subscriber with data collection enabled; if none has
                // it, the same message is logged and nothing is bound.
                for (element in subscribers) {
                    val subscriber = element as CrashlyticsAppQualitySessionsSubscriber
                    if (subscriber.isDataCollectionEnabled()) {
                        hasEnabledSubscriber = true
                        break
                    }
                }

                if (!hasEnabledSubscriber) {
                    Log.d(
                        "FirebaseSessions",
                        "No Sessions subscribers. Not listening to lifecycle events.",
                    )
                } else {
                    logger.b()
                    // The first non-null setting wins: logger.a is checked, then logger.b, and
                    // when both are null collection is treated as enabled.
                    if (!(logger.a.b() ?: logger.b.b() ?: true)) {
                        Log.d(
                            "FirebaseSessions",
                            "Sessions SDK disabled. Not listening to lifecycle events.",
                        )
                    } else {
                        val firebaseApp = firstArg as CoroutineContext
                        val bridge = K2.i_2(firebaseApp)
                        val lifecycleServiceBinder = secondArg as S_2
                        val messenger = Messenger(S1.t_2(firebaseApp))
                        val serviceConnection = bridge.r as ServiceConnection
                        val context = lifecycleServiceBinder.a
                        val intent = Intent(context, SessionLifecycleService::class.java)
                        Log.d("LifecycleServiceBinder", "Binding service to application.")
                        // The intent action carries this process id, the client messenger is
                        // attached as an extra, and the package is set to this app's own package.
                        intent.setAction(android.os.Process.myPid().toString())
                        intent.putExtra("ClientCallbackMessenger", messenger)
                        intent.setPackage(context.packageName)
                        // A SecurityException while binding is logged and treated as a failed
                        // bind, just like a false return.
                        val success = try {
                            context.bindService(
                                intent,
                                serviceConnection,
                                65,
                            )
                        } catch (throwable: SecurityException) {
                            Log.w(
                                "LifecycleServiceBinder",
                                "Failed to bind session lifecycle service to application.",
                                throwable,
                            )
                            false
                        }
                        // After a failed bind the connection is still unbound, and an
                        // IllegalArgumentException raised by that unbind is logged rather than
                        // thrown.
                        if (!success) {
                            try {
                                context.unbindService(serviceConnection)
                            } catch (throwable: IllegalArgumentException) {
                                Log.w(
                                    "LifecycleServiceBinder",
                                    "Session lifecycle service binding failed.",
                                    throwable,
                                )
                            }
                            Log.i("LifecycleServiceBinder", "Session lifecycle service binding failed.")
                        }
                        // The bridge is stored statically even when binding failed; if the pending
                        // flag was set earlier, it is cleared and the bridge is called with 1
                        // once.
                        T_2.p = bridge
                        if (T_2.o) {
                            T_2.o = false
                            bridge.E(1)
                        }
                        val lifecycleClient = service.a
                        val callback = w5.n_2()
                        // The lifecycle client is called before the new callback is added to its
                        // list.
                        lifecycleClient.a()
                        lifecycleClient.j.add(callback)
                    }
                }
            }
            Unit
        }
        // Blocks 8 and 9 emit an interaction, then release the handle.
        8 -> {
            (capturedArg as B.i_2).a(firstArg as Interaction)
            (secondArg as DisposableHandle?)?.dispose()
            Unit
        }
        else -> {
            (capturedArg as B.i_2).a(firstArg as Interaction)
            (secondArg as DisposableHandle?)?.dispose()
            // Same as block 8; every id other than 0 to 8 also reaches this branch, and a null
            // handle is skipped.
            Unit
        }
    }
}
