/*
 * A closed set of states for exhaustive when clauses: the objects stand for stages without data,
 * while the password, QR and failure stages carry a hint, a link with detail text, or the error.
 */
package auth

/** The Go client's authorization state, from the stage that its AuthEventSink reports. */
sealed class NativeAuthState

object NativeAuthUninitialized : NativeAuthState()
object NativeAuthWaitPhone : NativeAuthState()
object NativeAuthWaitCode : NativeAuthState()
class NativeAuthWaitPassword(val passwordHint: String?) : NativeAuthState()
class NativeAuthWaitQr(val link: String, val detail: String) : NativeAuthState()
object NativeAuthReady : NativeAuthState()
object NativeAuthLoggingOut : NativeAuthState()
object NativeAuthClosed : NativeAuthState()
class NativeAuthFailed(val error: Throwable) : NativeAuthState()
