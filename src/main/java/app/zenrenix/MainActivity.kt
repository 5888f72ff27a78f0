/*
 * Connects a Flutter-hosted Android activity to its native side by registering message handlers on
 * the engine's binary messenger during configureFlutterEngine. The handlers cover the video
 * activity, the video player, player settings, a bridge API and battery optimization, and the
 * method also stores outgoing channels on VideoPlayerBridge and TdlibBridgeImpl. Each incoming
 * channel pairs a handler object with an integer id, and that id picks which call the handler
 * serves. The engine comes from EngineProvider rather than being built per activity, and it is
 * kept alive when the activity is destroyed. onCreate runs ActivitySetup.prepare before superclass
 * creation, and the result launcher is registered at the end of engine configuration.
 */
package app.zenrenix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.player.video.TdlibBridgeImpl
import app.player.video.VideoPlayerBridge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import callbacks.MainActivityHolder
import engine.EngineProvider
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MessageCodec
import app.zenrenix.tdlib.TdlibChannelHandler
import setup.ActivitySetup
import unnamed.BatteryOptimizationHandler
import unnamed.BatteryOptimizationHolder
import unnamed.ChannelCodecHolder
import unnamed.CodecProvider
import unnamed.FlutterSetupHost
import unnamed.MessageCodecHolder
import unnamed.VideoPlayerListenerChannel
import unnamed.PlayerMessageHandler
import unnamed.NativeVideoActivityHandler
import unnamed.ReplyCallback
import unnamed.SharedHelpers
import unnamed.TdlibBridgeApi
import unnamed.TdlibBridgeEvents
import unnamed.TranslationsChannel
import unnamed.VideoPlayerControlsChannel

/**
 * Several handlers below receive `this` as their first argument, either as this activity or as the
 * FlutterSetupHost it implements.
 */
class MainActivity : FlutterFragmentActivity(), FlutterSetupHost {
    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    @JvmField
    var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Nothing in this class reads or assigns it, so it starts null and changes only through
     * outside access to the public field.
     */
    @JvmField
    var pendingLaunchReply: ReplyCallback? = null

    /**
     * The suppression covers the unchecked casts of each codec's `.value` to MessageCodec<Any?>.
     * Setting a handler on a channel name replaces any earlier handler on that name, so a second
     * run of this method rebinds the channels rather than adding duplicates.
     */
    @Suppress("UNCHECKED_CAST")
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // The base implementation runs first, and the app's own channels are added after it.
        super.configureFlutterEngine(flutterEngine)

        // Native video activity channels
        val activityMessenger = flutterEngine.dartExecutor.binaryMessenger
        // A single codec instance is read once and reused for all three activity channels below.
        val activityCodec = MessageCodecHolder.codec
        // The channel name must match the Dart side exactly, or calls on it get no handler.
        // NativeVideoActivityHandler is told which call to serve by its second argument: 0 and 1 here,
        // 2 for the result callback.
        BasicMessageChannel(
            activityMessenger,
            SharedHelpers.concatTwo("dev.flutter.pigeon.nl_example_fladder.video.NativeVideoActivity.launchActivity", ""),
            activityCodec.value as MessageCodec<Any?>,
        ).setMessageHandler(NativeVideoActivityHandler(this, 0))
        BasicMessageChannel(
            activityMessenger,
            SharedHelpers.concatTwo("dev.flutter.pigeon.nl_example_fladder.video.NativeVideoActivity.disposeActivity", ""),
            activityCodec.value as MessageCodec<Any?>,
        ).setMessageHandler(TdlibChannelHandler(this))
        BasicMessageChannel(
            activityMessenger,
            SharedHelpers.concatTwo("dev.flutter.pigeon.nl_example_fladder.video.NativeVideoActivity.isLeanBackEnabled", ""),
            activityCodec.value as MessageCodec<Any?>,
        ).setMessageHandler(NativeVideoActivityHandler(this, 1))

        // Video player channels; handlers are cleared when no player api is set
        val playerMessenger = flutterEngine.dartExecutor.binaryMessenger
        // Read once, when the engine is configured. If trackStore is null at that moment, every
        // player channel gets a null handler, and later assignments to trackStore do not rebind
        // them until this method runs again.
        val videoPlayerApi = VideoPlayerBridge.trackStore
        // Each call builds a new channel with a fresh CodecProvider.codec() call on the shared
        // player messenger.
        fun setUpVideoPlayerChannel(name: String, handlerId: Int) {
            val channel = BasicMessageChannel<Any?>(
                playerMessenger,
                SharedHelpers.concatTwo(name, ""),
                CodecProvider.codec(),
            )
            // The id tells PlayerMessageHandler which call to serve. For example, `open` passes 7
            // and `pause` passes 0, so the id follows no order of the names.
            if (videoPlayerApi != null) {
                channel.setMessageHandler(PlayerMessageHandler(videoPlayerApi, handlerId))
            } else {
                // Clearing the handler removes any handler left on that name from an earlier
                // configuration, so Dart messages find no native handler instead of a stale one.
                channel.setMessageHandler(null)
            }
        }
        setUpVideoPlayerChannel("dev.flutter.pigeon.nl_example_fladder.video.VideoPlayerApi.sendPlayableModel", 3)
        setUpVideoPlayerChannel("dev.flutter.pigeon.nl_example_fladder.video.VideoPlayerApi.sendTVGuideModel", 6)
        setUpVideoPlayerChannel("dev.flutter.pigeon.nl_example_fladder.video.VideoPlayerApi.open", 7)
        setUpVideoPlayerChannel("dev.flutter.pigeon.nl_example_fladder.video.VideoPlayerApi.setLooping", 8)
        setUpVideoPlayerChannel("dev.flutter.pigeon.nl_example_fladder.video.VideoPlayerApi.setVolume", 9)
        setUpVideoPlayerChannel("dev.flutter.pigeon.nl_example_fladder.video.VideoPlayerApi.setPlaybackSpeed", 10)
        setUpVideoPlayerChannel("dev.flutter.pigeon.nl_example_fladder.video.VideoPlayerApi.play", 11)
        setUpVideoPlayerChannel("dev.flutter.pigeon.nl_example_fladder.video.VideoPlayerApi.pause", 0)
        setUpVideoPlayerChannel("dev.flutter.pigeon.nl_example_fladder.video.VideoPlayerApi.seekTo", 1)
        setUpVideoPlayerChannel("dev.flutter.pigeon.nl_example_fladder.video.VideoPlayerApi.stop", 2)
        setUpVideoPlayerChannel("dev.flutter.pigeon.nl_example_fladder.video.VideoPlayerApi.setSubtitleSettings", 4)
        setUpVideoPlayerChannel(
            "dev.flutter.pigeon.nl_example_fladder.video.VideoPlayerApi.refreshDefaultTrackSelection",
            5,
        )

        // The three outgoing channels are stored on VideoPlayerBridge so other code can send
        // messages to Dart over this engine. Each configuration overwrites them with channels on
        // the current messenger.
        VideoPlayerBridge.controlsListener = VideoPlayerControlsChannel(flutterEngine.dartExecutor.binaryMessenger)
        VideoPlayerBridge.translationsChannel = TranslationsChannel(flutterEngine.dartExecutor.binaryMessenger)
        VideoPlayerBridge.playbackListener = VideoPlayerListenerChannel(flutterEngine.dartExecutor.binaryMessenger)

        // Player settings use their own codec holder but share the TdlibChannelHandler class,
        // selecting call 28.
        BasicMessageChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            SharedHelpers.concatTwo("dev.flutter.pigeon.nl_example_fladder.settings.PlayerSettingsPigeon.sendPlayerSettings", ""),
            ChannelCodecHolder.codec.value as MessageCodec<Any?>,
        ).setMessageHandler(TdlibChannelHandler(28))

        val appContext = applicationContext
        val eventsMessenger = flutterEngine.dartExecutor.binaryMessenger
        // The application context is stored, not the activity, so a static reference to it does
        // not hold this activity in memory.
        TdlibBridgeImpl.context = appContext.applicationContext
        // The events channel is set before the bridge channels below are registered.
        TdlibBridgeImpl.events = TdlibBridgeEvents(eventsMessenger)

        // TDLib bridge channels
        val bridgeMessenger = flutterEngine.dartExecutor.binaryMessenger
        // Each bridge channel uses TdlibBridgeApi.codec() and a TdlibChannelHandler with the given
        // id. The ids below cover 8 through 26, each used once. configure is 18 and
        // fetchWebAppInitData is 8, so the id decides the call, not the order of registration.
        fun setUpTdlibChannel(name: String, handlerId: Int) {
            BasicMessageChannel<Any?>(
                bridgeMessenger,
                SharedHelpers.concatTwo(name, ""),
                TdlibBridgeApi.codec(),
            ).setMessageHandler(TdlibChannelHandler(handlerId))
        }
        setUpTdlibChannel("dev.flutter.pigeon.nl_example_fladder.tdlib_bridge.OxTdlibBridgeApi.configure", 18)
        setUpTdlibChannel("dev.flutter.pigeon.nl_example_fladder.tdlib_bridge.OxTdlibBridgeApi.currentAuthState", 9)
        setUpTdlibChannel("dev.flutter.pigeon.nl_example_fladder.tdlib_bridge.OxTdlibBridgeApi.isNativeSessionBot", 10)
        setUpTdlibChannel("dev.flutter.pigeon.nl_example_fladder.tdlib_bridge.OxTdlibBridgeApi.connectionHealth", 11)
        setUpTdlibChannel("dev.flutter.pigeon.nl_example_fladder.tdlib_bridge.OxTdlibBridgeApi.reconnect", 12)
        setUpTdlibChannel("dev.flutter.pigeon.nl_example_fladder.tdlib_bridge.OxTdlibBridgeApi.restartApp", 13)
        setUpTdlibChannel("dev.flutter.pigeon.nl_example_fladder.tdlib_bridge.OxTdlibBridgeApi.submitPhoneNumber", 14)
        setUpTdlibChannel("dev.flutter.pigeon.nl_example_fladder.tdlib_bridge.OxTdlibBridgeApi.submitCode", 15)
        setUpTdlibChannel("dev.flutter.pigeon.nl_example_fladder.tdlib_bridge.OxTdlibBridgeApi.submitTwoFactorPassword", 16)
        setUpTdlibChannel("dev.flutter.pigeon.nl_example_fladder.tdlib_bridge.OxTdlibBridgeApi.requestQrLogin", 17)
        setUpTdlibChannel("dev.flutter.pigeon.nl_example_fladder.tdlib_bridge.OxTdlibBridgeApi.submitBotToken", 19)
        setUpTdlibChannel("dev.flutter.pigeon.nl_example_fladder.tdlib_bridge.OxTdlibBridgeApi.logOut", 20)
        setUpTdlibChannel("dev.flutter.pigeon.nl_example_fladder.tdlib_bridge.OxTdlibBridgeApi.startPlaybackSession", 21)
        setUpTdlibChannel("dev.flutter.pigeon.nl_example_fladder.tdlib_bridge.OxTdlibBridgeApi.deliveryRefForLocator", 22)
        setUpTdlibChannel("dev.flutter.pigeon.nl_example_fladder.tdlib_bridge.OxTdlibBridgeApi.armDeliveryWaiter", 23)
        setUpTdlibChannel("dev.flutter.pigeon.nl_example_fladder.tdlib_bridge.OxTdlibBridgeApi.warmDelivery", 24)
        setUpTdlibChannel("dev.flutter.pigeon.nl_example_fladder.tdlib_bridge.OxTdlibBridgeApi.ensureProviderBotsReady", 25)
        setUpTdlibChannel("dev.flutter.pigeon.nl_example_fladder.tdlib_bridge.OxTdlibBridgeApi.stopPlaybackSession", 26)
        setUpTdlibChannel("dev.flutter.pigeon.nl_example_fladder.tdlib_bridge.OxTdlibBridgeApi.fetchWebAppInitData", 8)

        // Battery optimization channels
        val batteryMessenger = flutterEngine.dartExecutor.binaryMessenger
        // One MainActivityHolder is shared by both battery handlers, and ids 0 and 1 pick which
        // channel's call each handler serves.
        val batteryCallback = MainActivityHolder(this, 22)
        val batteryCodec = BatteryOptimizationHolder.codec
        BasicMessageChannel(
            batteryMessenger,
            SharedHelpers.concatTwo(
                "dev.flutter.pigeon.nl_example_fladder.settings.BatteryOptimizationPigeon.isIgnoringBatteryOptimizations",
                "",
            ),
            batteryCodec.value as MessageCodec<Any?>,
        ).setMessageHandler(BatteryOptimizationHandler(batteryCallback, 0))
        BasicMessageChannel(
            batteryMessenger,
            SharedHelpers.concatTwo(
                "dev.flutter.pigeon.nl_example_fladder.settings.BatteryOptimizationPigeon.openBatteryOptimizationSettings",
                "",
            ),
            batteryCodec.value as MessageCodec<Any?>,
        ).setMessageHandler(BatteryOptimizationHandler(batteryCallback, 1))

        // AndroidX accepts registration only before the activity reaches STARTED. The callback is
        // NativeVideoActivityHandler with id 2, and each configuration replaces the stored
        // launcher.
        val resultContract = ActivityResultContracts.StartActivityForResult()
        resultLauncher = registerForActivityResult(resultContract, NativeVideoActivityHandler(this, 2))
    }

    /**
     * provide(this) is called only for its side effect, and its result is dropped. The fixed id
     * returned names the cached engine the base class should use.
     */
    @Suppress("DEPRECATION")
    override fun getCachedEngineId(): String? {
        EngineProvider.provide(this)
        return "audio_service_engine"
    }

    /**
     * This is the only place super.onCreate runs, because the overridden onCreate calls this
     * method instead of its superclass directly. The provider is asked for the engine before that
     * superclass creation.
     */
    fun createWithEngine(savedInstanceState: Bundle?) {
        EngineProvider.provide(this)
        super.onCreate(savedInstanceState)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // prepare runs before any superclass creation, so it acts on the activity before the
        // Flutter fragment and engine are set up.
        ActivitySetup.prepare(this)
        createWithEngine(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, getIntent would keep returning the intent that first launched the
        // activity rather than the newest one.
        setIntent(intent)
    }

    @Suppress("DEPRECATION")
    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        // getCachedEngineId, createWithEngine and this method all go to the same EngineProvider.
        return EngineProvider.provide(context)
    }

    @Suppress("DEPRECATION")
    override fun shouldDestroyEngineWithHost(): Boolean {
        // Returning false means destroying this activity does not tear down the provided engine,
        // so it stays available after the activity is gone.
        return false
    }
}
