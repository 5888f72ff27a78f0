// Stand-ins for the members WorkerCoroutine calls in compiled form (continuation last) or with a twist on real
// classes: Mutex lock, the state flow's masked compare-and-set, the bridge's result delivery, the client's web-app
// init data, coil's chain, and the held-task helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.background

import app.backgroundtasks.QueuedTask
import app.player.video.TdlibBridgeImpl
import client.TdlibClient
import coil3.intercept.RealInterceptorChain
import com.bbflight.background_downloader.Task
import continuations.suspendThrough
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.net.URI
import kotlin.coroutines.Continuation

/** lock() in compiled form. */
fun Mutex.lockOrSuspend(cont: Continuation<*>): Any? = suspendThrough(cont) { lock() }

/** Sets [update] if the value is still [expect] (g7.b_2.b standing for null). */
fun MutableStateFlow<Any?>.updateState(expect: Any?, update: Any?): Boolean =
    compareAndSet(if (expect === g7.b_2.b) null else expect, update)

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

/** proceed() in compiled form. */
fun RealInterceptorChain.proceed(cont: Continuation<*>): Any? = suspendThrough(cont) { proceed() }

/** The host of the task's url, the key its concurrency is limited by. */
fun Task.key(): String = runCatching { URI(url).host }.getOrNull() ?: ""

/** start(delay) in compiled form. */
fun QueuedTask.start(delayMillis: Int, cont: Continuation<*>): Any? = suspendThrough(cont) { start(delayMillis) }
