/*
 * Turns one client's auth events into NativeAuthState values and hands them to TdlibBridgeImpl.
 * The client calls config, which maps each event to a state, stores it in state, and queues it in
 * changes when it differs from the current state. observeUpdates drains that queue in order.
 * Because changes starts with the initial state, NativeAuthUninitialized is always collected
 * first.
 */
package session

import app.player.video.TdlibBridgeImpl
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
import client.TdlibClient
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import mobile.AuthEventSink

/** One configured client's login: the Go client's auth events become [state], which the bridge publishes. */
class TdlibSession(@JvmField val client: TdlibClient) {
    val state = MutableStateFlow<NativeAuthState>(NativeAuthUninitialized)

    /** Every change of [state] in the order it came, from the first: the state flow keeps only the latest. */
    private val changes = Channel<NativeAuthState>(Channel.UNLIMITED).apply { trySend(state.value) }

    /** What the client is configured with: its auth events land in [state]. */
    val config = AuthEventSink { stage, status, _, error ->
        val next = when {
            // A non-empty error takes precedence over the stage. An unknown stage with no error
            // becomes NativeAuthUninitialized.
            error.isNotEmpty() -> NativeAuthFailed(IllegalArgumentException(error))
            stage == "wait_phone" -> NativeAuthWaitPhone
            stage == "wait_code" -> NativeAuthWaitCode
            stage == "wait_password" -> NativeAuthWaitPassword(status.ifEmpty { null })
            stage == "wait_qr" -> NativeAuthWaitQr(status, "")
            stage == "ready" -> NativeAuthReady
            stage == "logging_out" -> NativeAuthLoggingOut
            stage == "closed" -> NativeAuthClosed
            else -> NativeAuthUninitialized
        }
        // The state is queued before it is stored, so the comparison is against the old state. A
        // repeated state is stored again but not queued.
        if (next != state.value) changes.trySend(next)
        state.value = next
    }

    /** Publishes every state, as long as this is the bridge's session. */
    suspend fun observeUpdates() {
        // Identity check: states collected while another session is the bridge's active one are
        // consumed and dropped.
        changes.receiveAsFlow().collect { if (TdlibBridgeImpl.activeSession === this) TdlibBridgeImpl.applyAuthUpdate(it) }
    }
}
