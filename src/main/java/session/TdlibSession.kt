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
import kotlinx.coroutines.flow.MutableStateFlow
import mobile.AuthEventSink

/** One configured client's login: the Go client's auth events become [state], which the bridge publishes. */
class TdlibSession(@JvmField val client: TdlibClient) {
    val state = MutableStateFlow<NativeAuthState>(NativeAuthUninitialized)

    /** What the client is configured with: its auth events land in [state]. */
    val config = AuthEventSink { stage, status, _, error ->
        state.value = when {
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
    }

    /** Publishes every state, as long as this is the bridge's session. */
    suspend fun observeUpdates() {
        state.collect { if (TdlibBridgeImpl.activeSession === this) TdlibBridgeImpl.applyAuthUpdate(it) }
    }
}
