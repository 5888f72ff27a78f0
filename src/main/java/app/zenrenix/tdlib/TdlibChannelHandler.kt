/*
 * Turns one integer, kind, into the behaviour of four unrelated callback interfaces, so a single
 * class can be registered in several roles. As a Tink key parser it checks a protobuf key
 * serialization and builds a ChaCha20-Poly1305 or XChaCha20-Poly1305 key. As a Flutter message
 * handler it reads positional arguments from a list and drives the shared singletons
 * TdlibBridgeImpl, VideoPlayerBridge and CollectorFlows. Each channel reply is a list: one element
 * on success, three (code, message, details) on failure. Handlers that read TdlibBridgeImpl.client
 * or session take their null branches until kind 18 has stored them.
 */
package app.zenrenix.tdlib

import com.google.crypto.tink.Key
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.aead.ChaCha20Poly1305Key
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters
import com.google.crypto.tink.aead.XChaCha20Poly1305Key
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters
import com.google.crypto.tink.internal.KeyParser
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.util.SecretBytes
import android.content.Intent
import android.os.Process
import android.util.Log
import app.zenrenix.MainActivity
import app.player.video.CollectorFlows
import app.player.video.TdlibBridgeImpl
import app.player.video.VideoPlayerBridge
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import io.flutter.plugin.common.BasicMessageChannel
import java.io.IOException
import java.security.GeneralSecurityException
import kotlinx.coroutines.launch
import client.TdlibClient
import mobile.Client
import org.apache.commons.io.function.IOConsumer
import org.apache.commons.io.output.NullOutputStream
import org.apache.commons.io.output.ThresholdingOutputStream
import unnamed.DeliveryRef
import unnamed.PlatformException
import unnamed.PlaybackSource
import unnamed.PlayerSettings
import unnamed.ProviderBot
import session.TdlibSession

/**
 * Handlers selected by [kind]: kinds 0 and 1 parse ChaCha20-Poly1305 and XChaCha20-Poly1305
 * key serializations, the other kinds answer the TDLib bridge and player message channels.
 */
class TdlibChannelHandler(@JvmField val kind: Int) :
    KeyParser.KeyParsingFunction<ProtoKeySerialization>, IOConsumer<Any?>, BasicMessageChannel.MessageHandler<Any?>,
    java.util.function.Function<ThresholdingOutputStream, Any> {

    /**
     * Secondary constructor that always produces kind 6, the player teardown handler; the activity
     * argument is neither stored nor read.
     */
    constructor(activity: MainActivity) : this(6)

    /**
     * Never returns normally. Kind 2 throws IllegalArgumentException, and every other kind
     * rethrows its argument, so the argument must be an IOException or the cast fails with
     * ClassCastException.
     */
    @Throws(IOException::class)
    override fun accept(value: Any?) {
        when (kind) {
            2 -> {
                value as ThresholdingOutputStream
                // Formats Int.MAX_VALUE with locale grouping, so under an English locale the
                // message reads "Cannot read more than 2,147,483,647 into a byte array".
                throw IllegalArgumentException(
                    String.format("Cannot read more than %,d into a byte array", Int.MAX_VALUE)
                )
            }
            else -> throw value as IOException
        }
    }

    /**
     * Checks run in a fixed order: type URL, protobuf decode, version, output prefix, then secret
     * access. The first failure throws, and no key is built.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: ProtoKeySerialization, access: SecretKeyAccess?): Key {
        when (kind) {
            0 -> {
                // A wrong type URL escapes as IllegalArgumentException because it is checked
                // outside the try block, unlike the GeneralSecurityException used for the later
                // failures.
                if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key") {
                    throw IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters")
                }
                try {
                    // Decodes with the empty extension registry, so the bytes are read as a plain
                    // ChaCha20Poly1305Key message. Malformed bytes raise
                    // InvalidProtocolBufferException, which is caught below.
                    val protoKey = com.google.crypto.tink.proto.ChaCha20Poly1305Key.parseFrom(serialization.value, ExtensionRegistryLite.getEmptyRegistry())
                    // Only version 0 is accepted; bytes that decode but carry any other version
                    // are still rejected.
                    if (protoKey.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val prefixType = serialization.outputPrefixType
                    // Maps by enum ordinal: 1 gives TINK, 3 gives NO_PREFIX, and both 2 and 4 give
                    // CRUNCHY. Ordinal 0 or any higher value throws, and the message reports the
                    // prefix's protobuf number rather than its ordinal.
                    val variant: ChaCha20Poly1305Parameters.Variant = when (prefixType.ordinal) {
                        1 -> ChaCha20Poly1305Parameters.Variant.TINK
                        2 -> ChaCha20Poly1305Parameters.Variant.CRUNCHY
                        3 -> ChaCha20Poly1305Parameters.Variant.NO_PREFIX
                        4 -> ChaCha20Poly1305Parameters.Variant.CRUNCHY
                        else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.number)
                    }
                    val keyBytes = protoKey.keyValue.toByteArray()
                    // requireAccess throws GeneralSecurityException when access is null, so a
                    // caller without secret-key access gets no key. The ID requirement is taken
                    // unchanged from the serialization.
                    return ChaCha20Poly1305Key.create(variant, SecretBytes.copyFrom(keyBytes, SecretKeyAccess.requireAccess(access)), serialization.idRequirementOrNull)
                } catch (e: InvalidProtocolBufferException) {
                    // Rewraps a decode failure as GeneralSecurityException, so callers see one
                    // exception type for bad key bytes.
                    throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
                }
            }
            else -> {
                // Every kind other than 0 takes this branch, which repeats the kind 0 checks
                // against the XChaCha20Poly1305Key type URL and proto.
                if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
                    throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters")
                }
                try {
                    val protoKey = com.google.crypto.tink.proto.XChaCha20Poly1305Key.parseFrom(serialization.value, ExtensionRegistryLite.getEmptyRegistry())
                    if (protoKey.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val prefixType = serialization.outputPrefixType
                    // Same ordinal mapping as in kind 0: ordinals 2 and 4 both yield CRUNCHY, and
                    // ordinal 0 or anything above 4 throws.
                    val variant: XChaCha20Poly1305Parameters.Variant = when (prefixType.ordinal) {
                        1 -> XChaCha20Poly1305Parameters.Variant.TINK
                        2 -> XChaCha20Poly1305Parameters.Variant.CRUNCHY
                        3 -> XChaCha20Poly1305Parameters.Variant.NO_PREFIX
                        4 -> XChaCha20Poly1305Parameters.Variant.CRUNCHY
                        else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.number)
                    }
                    val keyBytes = protoKey.keyValue.toByteArray()
                    return XChaCha20Poly1305Key.create(variant, SecretBytes.copyFrom(keyBytes, SecretKeyAccess.requireAccess(access)), serialization.idRequirementOrNull)
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
                }
            }
        }
    }

    /**
     * Ignores the given stream and returns the shared NullOutputStream, which discards every
     * write. The result is the same for every kind.
     */
    override fun apply(entry: ThresholdingOutputStream): Any {
        return NullOutputStream.INSTANCE
    }

    /**
     * Synchronous branches build their reply list inside try and call reply.reply once.
     * Asynchronous branches wrap reply with replyCallback and pass it to TdlibBridgeImpl, which
     * answers when its work ends. A failed argument cast throws out of this method before any
     * reply is sent.
     */
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (kind) {
            6 -> {
                // Tears down playback in order: stop the player, drop its media items, reset the
                // track store, clear the pending flow and finish the player activity. A null
                // player or activity skips only that step. A throw stops the remaining steps and
                // becomes a three-element error reply.
                val list: List<Any?> = try {
                    val store = VideoPlayerBridge.trackStore
                    store.player?.stop()
                    store.player?.clearMediaItems()
                    store.reset()
                    VideoPlayerBridge.pendingFlow.value = null
                    VideoPlayerBridge.playerActivity?.finish()
                    listOf(null)
                } catch (e: Throwable) {
                    // A PlatformException keeps its own code, message and details. Any other
                    // Throwable is reported as its class name, its toString, and one string
                    // holding the cause and stack trace.
                    if (e is PlatformException) {
                        listOf(e.code, e.message, e.details)
                    } else {
                        listOf(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e))
                    }
                }
                reply.reply(list)
            }
            8 -> {
                // Arguments are positional: [0] is the bot username and must not be null, while
                // [1] the web app short name and [2] the hosted HTTPS URL may be null.
                val args = message as List<Any?>
                val botUsername = args[0] as String
                val webAppShortName = args[1] as String?
                val hostedHttpsUrl = args[2] as String?
                val callback = replyCallback(reply)
                Log.i(
                    "OXPLAY_TDLIB",
                    "fetchWebAppInitData botUsername=" + botUsername + " webAppShortName=" + webAppShortName +
                        " hostedHttpsUrl=" + hostedHttpsUrl
                )
                // Returns at once; the reply is sent when fetchWebAppInitData invokes the callback
                // inside the coroutine.
                TdlibBridgeImpl.scope.launch {
                    TdlibBridgeImpl.fetchWebAppInitData(botUsername, webAppShortName, hostedHttpsUrl, callback)
                }
            }
            9 -> {
                val list: List<Any?> = try {
                    listOf(TdlibBridgeImpl.authState)
                } catch (e: Throwable) {
                    if (e is PlatformException) {
                        listOf(e.code, e.message, e.details)
                    } else {
                        listOf(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e))
                    }
                }
                reply.reply(list)
            }
            10 -> {
                val list: List<Any?> = try {
                    val client = TdlibBridgeImpl.client
                    // Without a configured client the answer is false rather than an error, so the
                    // caller cannot tell "not configured" apart from "not in bot mode".
                    listOf(if (client != null) (client.o as Client).isBotMode() else false)
                } catch (e: Throwable) {
                    if (e is PlatformException) {
                        listOf(e.code, e.message, e.details)
                    } else {
                        listOf(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e))
                    }
                }
                reply.reply(list)
            }
            11 -> {
                val list: List<Any?> = try {
                    listOf(TdlibBridgeImpl.bridgeState)
                } catch (e: Throwable) {
                    if (e is PlatformException) {
                        listOf(e.code, e.message, e.details)
                    } else {
                        listOf(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e))
                    }
                }
                reply.reply(list)
            }
            12 -> {
                val callback = replyCallback(reply)
                val client = TdlibBridgeImpl.client
                val session = TdlibBridgeImpl.session
                // Both client and session are required. If either is missing, the callback
                // receives an IllegalStateException, which replyCallback turns into
                // ["IllegalStateException", its toString, its cause and trace].
                if (client != null && session != null) {
                    TdlibBridgeImpl.scope.launch { TdlibBridgeImpl.loadAccount(client, session, callback) }
                } else {
                    TdlibBridgeImpl.deliver(
                        callback,
                        Result.failure<Any?>(IllegalStateException("Telegram client not configured"))
                    )
                }
            }
            13 -> {
                val callback = replyCallback(reply)
                // The success reply goes out before the restart because the process is killed
                // below, and a later reply could never arrive.
                callback(Result.success(Unit))
                val launchIntent = TdlibBridgeImpl.appContext.packageManager
                    .getLaunchIntentForPackage(TdlibBridgeImpl.appContext.packageName)
                // Without a launch intent, nothing is restarted and the process keeps running,
                // although the caller has already been told the call succeeded.
                if (launchIntent == null) {
                    Log.e("OXPLAY_TDLIB", "restartApp: no launch intent for " + TdlibBridgeImpl.appContext.packageName)
                } else {
                    // NEW_TASK is needed to start an activity from the application context, and
                    // CLEAR_TASK removes the existing task so the new activity starts on its own.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    TdlibBridgeImpl.appContext.startActivity(launchIntent)
                    Log.i("OXPLAY_TDLIB", "restartApp: launched fresh activity, exiting process")
                    // Ends the current process so that the relaunched activity runs in a new
                    // process with fresh singleton state.
                    Process.killProcess(Process.myPid())
                    Runtime.getRuntime().exit(0)
                }
            }
            // Kinds 14 to 17, 19 and 20 share one pattern: read at most one string from [0], then
            // run a single TdlibBridgeImpl call through launchForResult, which is handed the reply
            // callback.
            14 -> {
                val phoneNumber = (message as List<Any?>)[0] as String
                TdlibBridgeImpl.launchForResult(replyCallback(reply)) { TdlibBridgeImpl.setPhoneNumber(phoneNumber) }
            }
            15 -> {
                val code = (message as List<Any?>)[0] as String
                TdlibBridgeImpl.launchForResult(replyCallback(reply)) { TdlibBridgeImpl.checkCode(code) }
            }
            16 -> {
                val password = (message as List<Any?>)[0] as String
                TdlibBridgeImpl.launchForResult(replyCallback(reply)) { TdlibBridgeImpl.checkPassword(password) }
            }
            17 -> {
                TdlibBridgeImpl.launchForResult(replyCallback(reply)) { TdlibBridgeImpl.requestQrLogin() }
            }
            18 -> {
                val args = message as List<Any?>
                // apiId must arrive boxed as a Long, because any other numeric type fails this
                // cast.
                val apiId = args[0] as Long
                val apiHash = args[1] as String
                val callback = replyCallback(reply)
                val scope = TdlibBridgeImpl.scope
                val client = TdlibBridgeImpl.client
                val session = TdlibBridgeImpl.session
                // Reuse the configured client, or replace it with one built from these credentials.
                if (client != null && session != null) {
                    // Keeps the existing client and session and ignores the supplied apiId and
                    // apiHash. The session's current state is pushed to applyState before
                    // resumeSession is launched.
                    TdlibBridgeImpl.applyState(session.state.value)
                    scope.launch { TdlibBridgeImpl.resumeSession(client, session) }
                    // Success is reported before resumeSession finishes, so it means only that a
                    // client is in place.
                    callback(Result.success(Unit))
                } else {
                    if (client != null) {
                        // A client without a session is closed first, and runCatching discards any
                        // close failure so that replacement still goes ahead.
                        runCatching { (client.o as Client).close() }
                        TdlibBridgeImpl.clearClient()
                    }
                    // Builds a fresh storage, client and session and stores all three on
                    // TdlibBridgeImpl, so later handlers such as kinds 10, 12 and 22 find them.
                    val storage = android.support.v4.media.session.SessionFileStorage(TdlibBridgeImpl.appContext)
                    val newClient = TdlibClient(apiId, apiHash, storage)
                    val newSession = TdlibSession(newClient)
                    TdlibBridgeImpl.client = newClient
                    TdlibBridgeImpl.session = newSession
                    TdlibBridgeImpl.storage = storage
                    (newClient.o as Client).setConnectionSink(TdlibBridgeImpl.connectionSink)
                    // observeUpdates and startSession run as separate coroutines on the same
                    // scope. Neither is awaited before the success reply.
                    scope.launch { newSession.observeUpdates() }
                    scope.launch { TdlibBridgeImpl.startSession(newClient, newSession) }
                    callback(Result.success(Unit))
                }
            }
            19 -> {
                val botToken = (message as List<Any?>)[0] as String
                TdlibBridgeImpl.launchForResult(replyCallback(reply)) { TdlibBridgeImpl.checkBotToken(botToken) }
            }
            20 -> {
                TdlibBridgeImpl.launchForResult(replyCallback(reply)) { TdlibBridgeImpl.logOut() }
            }
            21 -> {
                val source = (message as List<Any?>)[0] as PlaybackSource
                val callback = replyCallback(reply)
                Log.i(
                    "OXPLAY_TDLIB",
                    "startPlaybackSession received providerBotId=" + source.providerBotId + " messageId=" +
                        source.messageId + " locator=" + source.locator + ", dispatching"
                )
                // The log line records the source identifiers. startPlaybackSession answers
                // through the callback once the coroutine finishes.
                TdlibBridgeImpl.scope.launch { TdlibBridgeImpl.startPlaybackSession(source, callback) }
            }
            22 -> {
                val locator = (message as List<Any?>)[0] as String
                // delivery stays null unless the client reports one for this locator, so the
                // success reply is either [null] or [DeliveryRef].
                var delivery: DeliveryRef? = null
                val list: List<Any?> = try {
                    // Delivery already known for this locator, if any.
                    val client = TdlibBridgeImpl.client
                    if (client != null) {
                        val goClient = client.o as Client
                        val deliveryMessageId = goClient.deliveryMessageIDForLocator(locator)
                        // A message ID of 0 or below means no delivery. For example, 0 leaves
                        // delivery null, and the provider bot ID is not looked up.
                        if (deliveryMessageId > 0L) {
                            val deliveryProviderBotId = goClient.deliveryProviderBotIDForLocator(locator)
                            delivery = DeliveryRef(deliveryMessageId, deliveryProviderBotId)
                        }
                    }
                    listOf(delivery)
                } catch (e: Throwable) {
                    if (e is PlatformException) {
                        listOf(e.code, e.message, e.details)
                    } else {
                        listOf(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e))
                    }
                }
                reply.reply(list)
            }
            // Arms a waiter for the locator when a client exists. Without a client the call is
            // skipped, and the reply is still the success value [null].
            23 -> {
                val locator = (message as List<Any?>)[0] as String
                val list: List<Any?> = try {
                    val client = TdlibBridgeImpl.client
                    if (client != null) {
                        (client.o as Client).armDeliveryWaiter(locator)
                    }
                    listOf(null)
                } catch (e: Throwable) {
                    if (e is PlatformException) {
                        listOf(e.code, e.message, e.details)
                    } else {
                        listOf(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e))
                    }
                }
                reply.reply(list)
            }
            24 -> {
                val source = (message as List<Any?>)[0] as PlaybackSource
                val callback = replyCallback(reply)
                // Returns at once; warmDelivery answers through the callback from the coroutine.
                TdlibBridgeImpl.scope.launch { TdlibBridgeImpl.warmDelivery(source, callback) }
            }
            25 -> {
                // The cast to List<ProviderBot> is unchecked under type erasure, so a wrong
                // element type shows up only when setProviderBots reads the elements.
                val bots = (message as List<Any?>)[0] as List<ProviderBot>
                val callback = replyCallback(reply)
                TdlibBridgeImpl.scope.launch { TdlibBridgeImpl.setProviderBots(bots, callback) }
            }
            26 -> {
                val url = (message as List<Any?>)[0] as String
                val callback = replyCallback(reply)
                // The last path segment, when it is a number.
                val id = url.substringAfterLast('/', url).toIntOrNull()
                // substringAfterLast returns the whole url when it has no '/'. So "a/b/42" and
                // "42" both give 42, while "a/b/clip" or a trailing '/' give null and nothing is
                // closed.
                if (id != null) {
                    TdlibBridgeImpl.closeAfterPlayback(id)
                }
                // The reply is a success whether or not an ID was found.
                callback(Result.success(Unit))
            }
            else -> {
                // Every kind not matched above lands here. It reads [0] as PlayerSettings and
                // replaces the value of the shared playerSettings flow. A wrong argument type is
                // caught and returned as an error reply.
                val list: List<Any?> = try {
                    val settings = (message as List<Any?>)[0] as PlayerSettings
                    CollectorFlows.playerSettings.value = settings
                    listOf(null)
                } catch (e: Throwable) {
                    if (e is PlatformException) {
                        listOf(e.code, e.message, e.details)
                    } else {
                        listOf(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e))
                    }
                }
                reply.reply(list)
            }
        }
    }
}

// Answers the channel with the result value, or with the error code, message and details.
internal fun replyCallback(reply: BasicMessageChannel.Reply<Any?>): (Result<Any?>) -> Unit = { result ->
    val error = result.exceptionOrNull()
    if (error == null) {
        // On success the value is wrapped in a one-element list. Unit becomes null, so callbacks
        // completed with Result.success(Unit), as in kinds 13, 18 and 26, reply [null] just like
        // the synchronous handlers.
        val value = result.getOrNull()
        reply.reply(listOf(if (value is Unit) null else value))
    } else if (error is PlatformException) {
        // Failures use the same three-element shape as the synchronous branches, and a
        // PlatformException passes its own fields through unchanged.
        reply.reply(listOf(error.code, error.message, error.details))
    } else {
        reply.reply(
            listOf(
                error.javaClass.simpleName,
                error.toString(),
                "Cause: " + error.cause + ", Stacktrace: " + Log.getStackTraceString(error)
            )
        )
    }
}
