/*
 * Packs a selector and three untyped slots into one Runnable, so many unrelated deferred calls can
 * be posted to an executor through a single class. Callers either pass an explicit shape to the
 * four-argument constructor, or use the completer constructor, which stores a cancellation flag, a
 * completer and a work lambda. When run is called, the shape picks a branch that casts the slots
 * back to the types that branch expects and then forwards them. Most branches forward to static
 * helpers of WorkManager, Media3, Firebase, Flutter, Sentry or Tika classes. No type checks happen
 * at construction, so a shape paired with slots of the wrong types fails only inside run, with
 * ClassCastException.
 */
package app.dispatch

import androidx.work.Logger

import androidx.compose.runtime.MutableState
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.WorkerParameters.RuntimeExtras
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.model.generationalId

import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.fragment.app.E0_2
import androidx.fragment.app.s0_2
import androidx.fragment.app.x0_2
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException

import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore

import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi
import io.sentry.IScope
import io.sentry.ReplayRecording
import io.sentry.SentryOptions
import io.sentry.SpanContext
import io.sentry.android.ndk.NdkScopeObserver
import io.sentry.android.replay.ReplayCache
import io.sentry.android.replay.screenshot.PixelCopyStrategy
import io.sentry.android.replay.util.a
import io.sentry.android.replay.util.PersistableLinkedList
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode
import io.sentry.cache.PersistingScopeObserver

import java.io.InputStream
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

import org.apache.tika.metadata.Metadata
import org.apache.tika.parser.external.ExternalParser

/**
 * Runnable that performs one of several deferred calls on three captured values; [shape] selects
 * which call is made.
 */
class DeferredDispatch : Runnable {
    /**
     * Only run reads this selector. Values 0 to 23 each have their own branch, and every other
     * value, negatives included, falls through to the ExternalParser call.
     */
    @JvmField
    val shape: Int
    /**
     * The meaning of each of the three slots depends on shape. For example, handler is the
     * cancellation flag for shapes 0 and 1, and the Processor for shape 2.
     */
    @JvmField
    val handler: Any?
    @JvmField
    val callback: Any?
    @JvmField
    val payload: Any?

    constructor(handler: Any?, callback: Any?, payload: Any?, shape: Int) {
        // The slots are stored as given and are not checked against shape, so a mismatch surfaces
        // only when run casts them.
        this.shape = shape
        this.handler = handler
        this.callback = callback
        this.payload = payload
    }

    /**
     * This form always selects shape 1 and puts the done flag, the completer and the lambda into
     * handler, callback and payload, in that order.
     */
    constructor(done: AtomicBoolean, callback: CallbackToFutureAdapter.Completer<*>, work: () -> Any?) {
        this.shape = 1
        this.handler = done
        this.callback = callback
        this.payload = work
    }

    /**
     * Generic arguments are erased, so each cast checks only the raw class. A wrong element type
     * inside a list or map would fail later, at the point of use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Exactly one branch runs for each call, and no branch loops or retries.
        when (shape) {
            0 -> {
                // Runs the work and hands its result or failure to the completer, unless cancelled.
                val done = handler as AtomicBoolean
                val result = callback as CallbackToFutureAdapter.Completer<Any?>
                val work = payload as () -> Any?
                if (!done.get()) {
                    // The flag is read once, before the work starts. If it turns true while the
                    // work is running, the result is still set.
                    try {
                        result.set(work.invoke())
                    } catch (e: Throwable) {
                        // Every Throwable, errors included, goes to the completer's setException, so a
                        // failing work item never propagates out of run onto the executor thread.
                        result.setException(e)
                    }
                }
            }

            // This follows the same sequence as shape 0, and it is the shape the completer
            // constructor selects.
            1 -> {
                val done = handler as AtomicBoolean
                val result = callback as CallbackToFutureAdapter.Completer<Any?>
                val work = payload as () -> Any?
                if (!done.get()) {
                    try {
                        result.set(work.invoke())
                    } catch (e: Throwable) {
                        result.setException(e)
                    }
                }
            }

            2 -> {
                // A worker finished: read its reschedule flag (true on failure), drop it from the
                // tracked workers and notify the listeners.
                val controller = handler as Processor
                val future = callback as CallbackToFutureAdapter.SafeFuture<*>
                val wrapper = payload as WorkerWrapper
                // InterruptedException and ExecutionException are swallowed without any
                // assignment, so both leave reschedule at this starting value of true.
                var reschedule = true
                try {
                    // delegate.get blocks this thread until the worker's future completes. The
                    // value is cast to Boolean, and a ClassCastException from that cast is not
                    // caught here.
                    reschedule = future.delegate.get() as Boolean
                } catch (ignored: InterruptedException) {
                } catch (ignored: ExecutionException) {
                }
                // The lookup, the removal and the listener calls all run under controller.lock.
                // Listeners are therefore invoked while that lock is held.
                synchronized(controller.lock) {
                    // The generational id carries both the workSpec id and its generation. The
                    // listeners receive the full id, while the maps are keyed by the plain
                    // workSpecId.
                    val id = wrapper.workSpec.generationalId()
                    val workSpecId = id.workSpecId
                    // The foreground map is consulted first, and enqueued only when foreground has no entry. Removal
                    // happens only if the entry found is this same wrapper instance, so a
                    // different wrapper registered under the same id is kept.
                    val started = controller.foregroundWorkMap[workSpecId]
                    if ((started ?: controller.enqueuedWorkMap[workSpecId]) === wrapper) {
                        // This call is made only while controller.lock is held, because it sits
                        // inside the synchronized block.
                        controller.cleanUpWorkerUnsafe(workSpecId)
                    }
                    Logger.get().debug(
                        Processor.TAG,
                        Processor::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + reschedule
                    )
                    // Listeners are notified whether or not the cleanup above ran, and they are
                    // called in the iteration order of outerListeners.
                    for (listener in controller.outerListeners) {
                        listener.onExecuted(id, reschedule)
                    }
                }
            }

            3 -> {
                // The launcher's o field is cast to Processor and receives the token and extras
                // unchanged. Either of them may be null.
                val launcher = handler as K2.l
                val token = callback as StartStopToken?
                val extras = payload as RuntimeExtras?
                (launcher.o as Processor).startWork(token, extras)
            }

            4 -> {
                val loader = handler as A4.f_2
                val delivery = callback as com.google.common.util.concurrent.UiUtils
                val executor = payload as ThreadPoolExecutor
                // Any failure, including a null config, is passed to delivery.onFailed and the executor
                // is shut down, so the pool does not keep running after loading could not start.
                try {
                    // If PlayerUiUtils.q returns null, the code throws here and the catch below
                    // handles it like any other failure.
                    val config = com.google.common.util.concurrent.PlayerUiUtils.q(loader.a)
                    if (config == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val metadataLoader = config.b as G1.s_2
                    // The executor is assigned to f while synchronized on d, so this write is
                    // ordered with any other code that locks the same object.
                    synchronized(metadataLoader.d) {
                        metadataLoader.f = executor
                    }
                    (config.b as G1.k_2).a(G1.n_2(delivery, executor))
                } catch (e: Throwable) {
                    delivery.onFailed(e)
                    // shutdown lets tasks already queued finish but rejects new ones. The pool is
                    // therefore not left idle after loading has failed.
                    executor.shutdown()
                }
            }

            5 -> {
                val player = handler as ExoPlayer?
                val listener = callback as Player.Listener?
                val state = payload as MutableState<Any?>
                // Read but not used.
                val holder = X2.h_2.a_3
                // The state is cleared before the listener is removed, so it never observes the previous value.
                state.value = null
                // Removal is skipped when either player or listener is null, but the state has
                // already been cleared in either case.
                if (player != null && listener != null) player.removeListener(listener)
            }

            6 -> {
                val container = handler as ViewGroup
                val view = callback as View?
                val adapter = payload as androidx.fragment.app.e_2
                // endViewTransition ends the container's hold on a view it kept drawing during a
                // transition. The view argument is passed through without a null check.
                container.endViewTransition(view)
                adapter.c.a.c(adapter)
            }

            7 -> {
                val f = handler as E0_2
                val s = callback as E0_2
                val data = payload as androidx.fragment.app.p_2
                val first = f.c
                val second = s.c
                val onStart = data.o
                val transitionImpl: x0_2? = s0_2.a
                // Picks the second entry's callback when data.o is true, otherwise the first's, and
                // tells it that the shared elements of the entering fragment have ended.
                val sharedElementCallback = if (onStart) {
                    second.getEnterTransitionCallback()
                } else {
                    first.getEnterTransitionCallback()
                }
                // The names and the views both come from the same lastInViews map, so they pair up
                // by its iteration order. No snapshots are passed.
                sharedElementCallback?.onSharedElementEnd(data.lastInViews.keys.toList(), data.lastInViews.values.toList(), null)
            }

            8 -> {
                // Shapes 8 through 23 and the default branch are thin forwards. Each passes
                // handler, callback and payload, in that order, cast to nullable types, to one
                // static helper.
                Util.c(
                    handler as ListenableFuture<*>?,
                    callback as SettableFuture<*>?,
                    payload as AsyncFunction<*, *>?
                )
            }

            9 -> {
                Util.a(handler as SettableFuture<*>?, callback as Runnable?, payload)
            }

            10 -> {
                AudioRendererEventListener.EventDispatcher.h(
                    handler as AudioRendererEventListener.EventDispatcher?,
                    callback as Format?,
                    payload as DecoderReuseEvaluation?
                )
            }

            11 -> {
                DrmSessionEventListener.EventDispatcher.e(
                    handler as DrmSessionEventListener.EventDispatcher?,
                    callback as DrmSessionEventListener?,
                    payload as Exception?
                )
            }

            12 -> {
                BasePreloadManager.c(
                    handler as BasePreloadManager<*>?,
                    callback as PreloadException?,
                    payload as MediaSource?
                )
            }

            13 -> {
                CrashlyticsCore.i(
                    handler as CrashlyticsCore?,
                    callback as Throwable?,
                    payload as Map<String, String>?
                )
            }

            14 -> {
                FlutterFirebaseCorePlugin.n(handler as FlutterFirebaseCorePlugin?, callback as Z4.h_2?, payload as j4.i_2?)
            }

            15 -> {
                FlutterFirebaseCrashlyticsPlugin.e(
                    handler as FlutterFirebaseCrashlyticsPlugin?,
                    callback as j4.i_2?,
                    payload as Z4.h_2?
                )
            }

            16 -> {
                WebViewClientProxyApi.WebViewClientImpl.e(
                    handler as WebViewClientProxyApi.WebViewClientImpl?,
                    callback as WebView?,
                    payload as WebResourceRequest?
                )
            }

            17 -> {
                WebViewClientProxyApi.WebViewClientImpl.s(
                    handler as WebViewClientProxyApi.WebViewClientImpl?,
                    callback as WebView?,
                    payload as ClientCertRequest?
                )
            }

            18 -> {
                NdkScopeObserver.h(handler as NdkScopeObserver?, callback as ByteArray?, payload as String?)
            }

            19 -> {
                PixelCopyStrategy.e(handler as PixelCopyStrategy?, callback as View?, payload as MutableList<ViewHierarchyNode>?)
            }

            20 -> {
                PixelCopyStrategy.b(handler as PixelCopyStrategy?, callback as View?, payload as ViewHierarchyNode?)
            }

            21 -> {
                a(handler as Runnable?, callback as SentryOptions?, payload as String?)
            }

            22 -> {
                PersistableLinkedList.a(handler as PersistableLinkedList?, callback as ReplayRecording?, payload as ReplayCache?)
            }

            23 -> {
                persistTrace(handler as PersistingScopeObserver?, callback as SpanContext?, payload as IScope?)
            }

            else -> {
                // This branch is reached by any shape outside 0 to 23.
                ExternalParser.c(handler as ExternalParser?, callback as InputStream?, payload as Metadata?)
            }
        }
    }
}
