/*
 * Holds process-wide state for a TDLib-backed client: the configured client, session and storage,
 * the published auth and connection state, and open playback sessions keyed by file id. Native
 * auth updates and connection statuses become snapshots stored in volatile fields and are then
 * forwarded to the main thread. Every Result callback goes through deliver and runs on the main
 * thread. Background work runs in an IO scope. When no client or context is set, calls fail
 * through checkConfigured. reset and closeAfterPlayback remove map entries first and close the
 * sessions afterwards in that scope.
 */
package app.player.video

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.SessionFileStorage
import android.util.Log
import app.zenrenix.tdlibbridge.player.OxTelegramStreamBridge
import auth.NativeAuthClosed
import auth.NativeAuthFailed
import auth.NativeAuthLoggingOut
import auth.NativeAuthReady
import auth.NativeAuthState
import auth.NativeAuthUninitialized
import auth.NativeAuthWaitCode
import auth.NativeAuthWaitPassword
import auth.NativeAuthWaitPhone
import auth.NativeAuthWaitQr
import callbacks.ResetThunk
import client.TdlibClient
import app.thunk.DispatchingThunk
import host.PlayerHost
import host.PostQueue
import app.callbacks.BridgeTask
import app.callbacks.ThunkInvoker
import app.stream.TdlibHttpBridgeServer
import session.TdlibSession
import app.player.video.PlaybackSessionHolder
import tasks.SuspendTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import mobile.ConnectionSink
import org.json.JSONArray
import unnamed.AuthPhase
import unnamed.AuthSnapshot
import unnamed.BridgeState
import unnamed.PlaybackSource
import unnamed.ProviderBot
import unnamed.TdlibBridgeEvents

object TdlibBridgeImpl : BridgeApi {
    var context: Context? = null
    var settings: BridgeSettings? = null
    var tdlibClient: TdlibClient? = null
    var activeSession: TdlibSession? = null
    var sessionStorage: SessionFileStorage? = null

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope or sibling jobs.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val mainHandler = Handler(Looper.getMainLooper())

    val idCounter = AtomicInteger(0)
    /**
     * A concurrent map lets reset and closeAfterPlayback remove entries from any thread.
     */
    val sessions = ConcurrentHashMap<Int, PlaybackSessionHolder>()
    val httpServer =
        TdlibHttpBridgeServer(PlayerHost(4))

    /**
     * Volatile makes writes from IO threads visible to readers on other threads.
     */
    @Volatile var currentFileId: Int? = null

    @Volatile var authState = unnamed.AuthSnapshot(AuthPhase.UNINITIALIZED)

    @Volatile var clientState = BridgeState.UNINITIALIZED

    val postQueue = PostQueue(9)

    /**
     * Throws IllegalStateException through checkConfigured when no session is set.
     */
    fun getSession(): TdlibSession = activeSession ?: checkConfigured()

    /**
     * Drops the client components, closes every open session in the background and
     * returns the auth and client state to UNINITIALIZED.
     */
    fun reset() {
        tdlibClient = null
        activeSession = null
        sessionStorage = null
        // The values are copied before clear so that the background job gets exactly the sessions
        // that were open; entries added after the clear are not closed here.
        val pending = sessions.values.toList()
        sessions.clear()
        currentFileId = null
        if (pending.isNotEmpty()) {
            scope.launch(block = BridgeTask(pending, null, 27))
        }
        authState = AuthSnapshot(AuthPhase.UNINITIALIZED)
        clientState = BridgeState.UNINITIALIZED
        runOnMainThread(ResetThunk(8))
    }

    fun closeAfterPlayback(fileId: Int) {
        // remove returns null if the id was already released, which selects the no-op branch;
        // currentFileId is cleared only when it names this file, so another file stays current.
        val session = sessions.remove(fileId)
        if (currentFileId == fileId) currentFileId = null

        // Runs whether or not a session was still held.
        OxTelegramStreamBridge.unregisterSession(fileId)
        if (session != null) {
            scope.launch(block = SuspendTask(session, null, 7))
            Log.i("OXPLAY_TDLIB", "closeAfterPlayback fileId=$fileId — session closed, client kept alive (remaining=${sessions.size} current=$currentFileId)")
        } else {
            Log.i("OXPLAY_TDLIB", "closeAfterPlayback fileId=$fileId — already released, no-op")
        }
    }

    /**
     * The Nothing return type lets callers write `x ?: checkConfigured()`.
     */
    fun checkConfigured(): Nothing =
        error("OxTdlibBridgeApi.configure() must be called before this method")

    /**
     * Maps a native authorization state to the published [AuthSnapshot], logs the
     * new phase and hands the snapshot to the main thread.
     */
    fun applyAuthUpdate(state: NativeAuthState) {
        val snapshot = when (state) {
            is NativeAuthUninitialized -> AuthSnapshot(AuthPhase.UNINITIALIZED)
            is NativeAuthWaitPhone -> AuthSnapshot(AuthPhase.WAITING_FOR_PHONE_NUMBER)
            is NativeAuthWaitCode -> AuthSnapshot(AuthPhase.WAITING_FOR_CODE)
            is NativeAuthWaitPassword ->
                AuthSnapshot(AuthPhase.WAITING_FOR_PASSWORD, passwordHint = state.passwordHint)
            is NativeAuthWaitQr -> AuthSnapshot(
                AuthPhase.WAITING_FOR_QR_CONFIRMATION,
                qrLink = state.link,
                message = if (state.detail.isEmpty()) null else state.detail,
            )
            is NativeAuthReady -> AuthSnapshot(AuthPhase.READY)
            is NativeAuthLoggingOut -> AuthSnapshot(AuthPhase.LOGGING_OUT)
            is NativeAuthClosed -> AuthSnapshot(AuthPhase.CLOSED)
            is NativeAuthFailed -> AuthSnapshot(AuthPhase.FAILED, message = state.error.message)
        }
        // Stored before the main-thread hand-off, so readers on any thread see the new phase
        // before listeners run.
        authState = snapshot
        // With no message this logs "native auth → READY"; a failure appends " (error text)".
        Log.i("ox-tdlib-auth", "native auth → ${snapshot.phase}${snapshot.message?.let { " ($it)" } ?: ""}")
        runOnMainThread(ThunkInvoker(snapshot, 15))
    }

    /** Runs [block] with [payload] on the main thread. */
    fun runOnMainWith(block: (Any?) -> Unit, payload: Any?) = runOnMainThread(DispatchingThunk(block, payload, 10))

    fun runOnMainThread(action: () -> Any?) {
        // On the main thread the action runs inline before this returns; from any other thread it
        // is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) action.invoke()
        else mainHandler.post { action.invoke() }
    }

    fun launchInScope(block: (Any?) -> Unit, onResult: (Any?) -> Unit) {
        val task = BridgeTask(onResult, block, null)
        scope.launch(block = task)
    }

    /**
     * These delegates read and write the backing fields directly, so client and tdlibClient share
     * one storage.
     */
    var client by ::tdlibClient
    @get:JvmName("sessionOrNull")
    var session by ::activeSession
    var storage by ::sessionStorage
    val bridgeState get() = clientState

    /** Dart's side of the bridge's events, set by MainActivity. */
    var events: TdlibBridgeEvents? = null

    /**
     * Throws when configure has not supplied a context.
     */
    val appContext: Context get() = context ?: checkConfigured()

    /** Connection health from the Go client, published as the bridge state. */
    val connectionSink = ConnectionSink { status ->
        val state = when (status) {
            "connecting" -> BridgeState.CONNECTING
            "connected" -> BridgeState.CONNECTED
            "disconnected" -> BridgeState.DISCONNECTED
            else -> BridgeState.UNINITIALIZED
        }
        // Any status string other than the three known ones publishes UNINITIALIZED.
        clientState = state
        // Dart gets the state this call brought, even when a later one has replaced it by the time the post runs.
        runOnMainThread { events?.onBridgeStateChanged(state) {} }
    }

    val currentSession get() = activeSession

    fun applyState(state: NativeAuthState) = applyAuthUpdate(state)

    fun updateState(state: NativeAuthState) = applyAuthUpdate(state)

    /**
     * Unlike reset, this leaves open sessions, currentFileId and the auth and client state
     * untouched.
     */
    fun clearClient() {
        tdlibClient = null
        activeSession = null
        sessionStorage = null
    }

    suspend fun startSession(client: TdlibClient, session: TdlibSession) =
        ConfigureTdlibLambda(client, session, 1).invoke(scope)

    /** A configure with the same client attaches to its login again. */
    fun resumeSession(client: TdlibClient, session: TdlibSession) = client.o.ensureConnected(session.config)

    /**
     * ensureConnected runs on the calling thread; a thrown exception reaches the callback as a
     * failed Result on the main thread.
     */
    fun loadAccount(client: TdlibClient, session: TdlibSession, callback: (Result<Any?>) -> Unit) =
        deliver(callback, runCatching { client.o.ensureConnected(session.config) })

    /**
     * The cast lets a Result-typed callback travel as an (Any?) -> Unit; the Result itself is
     * passed unchanged as the payload.
     */
    fun deliver(callback: (Result<Any?>) -> Unit, result: Result<Any?>) =
        @Suppress("UNCHECKED_CAST") runOnMainWith(callback as (Any?) -> Unit, result)

    fun postResult(callback: (Result<Any?>) -> Unit, result: Result<Any?>) = deliver(callback, result)

    fun launchForResult(callback: (Result<Any?>) -> Unit, block: suspend () -> Any?) {
        // runCatching inside the launch turns exceptions from block into a failed Result instead
        // of letting them escape into the scope.
        scope.launch { deliver(callback, runCatching { block() }) }
    }

    suspend fun setPhoneNumber(phoneNumber: String) = AuthInputCommand(phoneNumber, 0).invoke()

    suspend fun checkCode(code: String) = AuthInputCommand(code, 1).invoke()

    suspend fun checkPassword(password: String) = AuthInputCommand(password, 2).invoke()

    suspend fun checkBotToken(botToken: String) = AuthInputCommand(botToken, 3).invoke()

    /**
     * With no client this throws straight to the caller rather than reporting through a callback.
     */
    fun requestQrLogin() = (tdlibClient ?: throwNotInitialized()).o.requestQrLogin()

    fun logOut() = (tdlibClient ?: throwNotInitialized()).o.logOut()

    fun throwNotInitialized(): Nothing = checkConfigured()

    fun failNoClient(): Nothing = checkConfigured()

    fun complete(callback: (Result<Any?>) -> Unit, result: Result<Any?>) = deliver(callback, result)

    /** Asks the Go client for a web app's init data; a missing value is answered as null. */
    fun fetchWebAppInitData(botUsername: String, appShortName: String?, hostedHttpsUrl: String?, callback: (Result<Any?>) -> Unit) =
        deliver(callback, runCatching {
            (client ?: throwNotInitialized()).o.fetchWebAppInitData(botUsername, appShortName ?: "", hostedHttpsUrl ?: "", "android")
        })

    suspend fun startPlaybackSession(source: PlaybackSource, callback: (Result<Any?>) -> Unit) =
        app.callbacks.PlaybackSessionStarter(0).startPlaybackSession(scope, source, callback)

    /**
     * The missing-client error is raised inside runCatching, so it reaches the callback as a
     * failure.
     */
    fun warmDelivery(source: PlaybackSource, callback: (Result<Any?>) -> Unit) = deliver(
        callback,
        runCatching { (tdlibClient ?: throwNotInitialized()).o.warmDelivery(source.messageId, 0, source.locator) },
    )

    /**
     * Bot ids are sent as a JSON array string, for example ids 5 and 7 become "[5,7]" and an empty
     * list becomes "[]".
     */
    fun setProviderBots(bots: List<ProviderBot>, callback: (Result<Any?>) -> Unit) = deliver(
        callback,
        runCatching { (tdlibClient ?: throwNotInitialized()).o.ensureProviderBotsReady(JSONArray(bots.map { it.id }).toString()) },
    )
}
