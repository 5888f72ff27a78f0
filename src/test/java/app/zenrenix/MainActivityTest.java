/*
 * Checks what the app sets up for Dart: the channel handlers it registers, the Kotlin-to-Dart
 * holders kept by the bridges, and the answers of the simple settings channels. Each test builds
 * its own Dart, which has every handler in place by the time its constructor returns, then calls
 * channels and compares the replies. A reply is a list: the result alone on success, three
 * elements on an error.
 */
package app.zenrenix;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.emptyMap;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.provider.Settings;
import app.player.video.CollectorFlows;
import app.player.video.TdlibBridgeImpl;
import app.player.video.VideoPlayerBridge;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AutoNextType;
import unnamed.PlayerSettings;
import unnamed.Screensaver;
import unnamed.VideoPlayerFit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The 18 Dart-to-Kotlin channels outside the tdlib bridge, written without Dart.PREFIX.
     */
    static final String[] CHANNELS = {
        "video.NativeVideoActivity.launchActivity", "video.NativeVideoActivity.disposeActivity",
        "video.NativeVideoActivity.isLeanBackEnabled", "video.VideoPlayerApi.sendPlayableModel",
        "video.VideoPlayerApi.sendTVGuideModel", "video.VideoPlayerApi.open", "video.VideoPlayerApi.setLooping",
        "video.VideoPlayerApi.setVolume", "video.VideoPlayerApi.setPlaybackSpeed", "video.VideoPlayerApi.play",
        "video.VideoPlayerApi.pause", "video.VideoPlayerApi.seekTo", "video.VideoPlayerApi.stop",
        "video.VideoPlayerApi.setSubtitleSettings", "video.VideoPlayerApi.refreshDefaultTrackSelection",
        "settings.PlayerSettingsPigeon.sendPlayerSettings",
        "settings.BatteryOptimizationPigeon.isIgnoringBatteryOptimizations",
        "settings.BatteryOptimizationPigeon.openBatteryOptimizationSettings",
    };
    /**
     * The 19 method names of tdlib_bridge.OxTdlibBridgeApi; the test adds that prefix itself.
     */
    static final String[] TDLIB = {
        "configure", "currentAuthState", "isNativeSessionBot", "connectionHealth", "reconnect", "restartApp",
        "submitPhoneNumber", "submitCode", "submitTwoFactorPassword", "requestQrLogin", "submitBotToken", "logOut",
        "startPlaybackSession", "deliveryRefForLocator", "armDeliveryWaiter", "warmDelivery",
        "ensureProviderBotsReady", "stopPlaybackSession", "fetchWebAppInitData",
    };

    @Test
    public void registersEveryChannelAndTheKotlinToDartHolders() {
        Dart dart = new Dart();
        for (String name : CHANNELS) {
            // The channel name is the assertion message, so a failure names the missing handler.
            assertTrue(name, dart.executor.handlers.containsKey(Dart.PREFIX + name));
        }
        for (String name : TDLIB) {
            assertTrue(name, dart.executor.handlers.containsKey(Dart.PREFIX + "tdlib_bridge.OxTdlibBridgeApi." + name));
        }
        // 18 + 19 = 37, so no handler may exist beyond the two lists; a new channel has to be
        // added to one of them and to this count.
        assertEquals(37, dart.executor.handlers.size());
        assertNotNull(VideoPlayerBridge.INSTANCE.getControlsListener());
        assertNotNull(VideoPlayerBridge.INSTANCE.getTranslationsChannel());
        assertNotNull(VideoPlayerBridge.INSTANCE.getPlaybackListener());
        assertNotNull(TdlibBridgeImpl.INSTANCE.getEvents());
        // The tdlib bridge holds the application context rather than an activity.
        assertEquals(RuntimeEnvironment.getApplication(), TdlibBridgeImpl.INSTANCE.getContext());
    }

    @Test
    public void isLeanBackEnabledAnswersWhetherTheDeviceIsATv() {
        Dart dart = new Dart();
        // Robolectric's default device lacks the leanback feature, so the first answer is false.
        assertEquals(singletonList(false), dart.call("video.NativeVideoActivity.isLeanBackEnabled", null));
        // The feature flips the next answer on the same Dart, so it is read on every call.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        assertEquals(singletonList(true), dart.call("video.NativeVideoActivity.isLeanBackEnabled", null));
    }

    @Test
    public void sendPlayerSettingsStoresTheSettingsAndRefusesAWrongType() {
        Dart dart = new Dart();
        PlayerSettings settings = new PlayerSettings(true, emptyMap(), 0xff00ff00L, 30, 10, AutoNextType.OFF,
                emptyList(), false, VideoPlayerFit.ZOOM, Screensaver.Classic);
        // Success is answered with a single null, the method having no result.
        assertEquals(singletonList(null), dart.call("settings.PlayerSettingsPigeon.sendPlayerSettings", singletonList(settings)));
        assertEquals(settings, CollectorFlows.playerSettings.getValue());

        // A String where PlayerSettings is expected; the handler answers with an error reply
        // rather than throwing.
        List<Object> error = dart.call("settings.PlayerSettingsPigeon.sendPlayerSettings", singletonList("fast"));
        // The error has three elements, the first being the exception's simple class name.
        assertEquals(3, error.size());
        assertEquals("ClassCastException", error.get(0));
        // The failed call leaves the settings stored earlier in the flow.
        assertEquals(settings, CollectorFlows.playerSettings.getValue());
    }

    @Test
    public void batteryChannelsAskPowerManagerAndOpenTheSettings() {
        Dart dart = new Dart();
        Context app = RuntimeEnvironment.getApplication();
        String name = "settings.BatteryOptimizationPigeon.";
        // Until the shadow PowerManager is told otherwise it reports false for the package.
        assertEquals(singletonList(false), dart.call(name + "isIgnoringBatteryOptimizations", null));
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        assertEquals(singletonList(true), dart.call(name + "isIgnoringBatteryOptimizations", null));

        assertEquals(singletonList(null), dart.call(name + "openBatteryOptimizationSettings", null));
        // The settings screen is started from dart.activity; Robolectric records the intent
        // without launching it, and getNextStartedActivity reads it back.
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
                shadowOf(dart.activity.get()).getNextStartedActivity().getAction());
    }
}
