// Stand-ins for the members WorkerCoroutine calls under R8 names or in compiled form (continuation last) on real
// classes: Mutex lock/unlock, state-flow compare-and-set, invalidateAll, channel trySend, the bridge's missing-client
// failure and result delivery, the client's web-app init data, coil's interceptors and chain, and the held-task helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.background

import androidx.compose.runtime.ControlledComposition
import app.backgroundtasks.QueuedTask
import app.player.video.TdlibBridgeImpl
import client.TdlibClient
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.intercept.Interceptor
import coil3.intercept.RealInterceptorChain
import com.bbflight.background_downloader.Task
import continuations.suspendThrough
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.net.URI
import kotlin.coroutines.Continuation

/** lock() in compiled form. */
fun Mutex.e(cont: Continuation<*>): Any? = suspendThrough(cont) { lock() }

/** unlock(owner). */
fun Mutex.g(owner: Any?) = unlock(owner)

/** Sets [update] if the value is still [expect] (g7.b_2.b standing for null). */
fun MutableStateFlow<Any?>.h(expect: Any?, update: Any?): Boolean =
    compareAndSet(if (expect === g7.b_2.b) null else expect, update)

fun ControlledComposition.t() = invalidateAll()

/** trySend. */
fun SendChannel<Any?>.h(element: Any?) = trySend(element)

/** The failure for a call made before the bridge has a client. */
fun TdlibBridgeImpl.onClientMissing(): Nothing = failNoClient()

/** Answers [callback], when there is one, with [result]. */
fun TdlibBridgeImpl.deliverResult(callback: ((Result<Any?>) -> Unit)?, result: Result<Any?>) {
    if (callback != null) {
        deliver(callback, result)
    }
}

/** The init data of a bot's web app, asked of the Go client off the main thread (compiled form). */
fun TdlibClient.fetchWebAppInitData(
    botUsername: String?,
    appShortName: String,
    hostedHttpsUrl: String,
    platform: String,
    cont: Continuation<*>,
): Any? = suspendThrough(cont) {
    withContext(Dispatchers.IO) { o.fetchWebAppInitData(botUsername, appShortName, hostedHttpsUrl, platform) }
}

val ImageLoader.c: ComponentRegistry get() = components

val ComponentRegistry.a: List<Interceptor> get() = interceptors

/** proceed() in compiled form. */
fun RealInterceptorChain.a(cont: Continuation<*>): Any? = suspendThrough(cont) { proceed() }

/** The host of the task's url, the key its concurrency is limited by. */
fun Task.key(): String = runCatching { URI(url).host }.getOrNull() ?: ""

/** start(delay) in compiled form. */
fun QueuedTask.start(delayMillis: Int, cont: Continuation<*>): Any? = suspendThrough(cont) { start(delayMillis) }
