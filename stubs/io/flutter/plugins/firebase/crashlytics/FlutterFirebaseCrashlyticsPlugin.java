// Stand-in for the firebase_crashlytics Flutter plugin's FlutterFirebaseCrashlyticsPlugin: only its plugin-constants
// task, under the R8 name e.
package io.flutter.plugins.firebase.crashlytics;

import java.util.HashMap;
import java.util.Map;

public class FlutterFirebaseCrashlyticsPlugin {
    /** Whether crash reports are collected. */
    public boolean crashlyticsCollectionEnabled = true;

    /** Completes source with the plugin's constants for app; only the default app reports the collection flag. */
    public static void e(FlutterFirebaseCrashlyticsPlugin plugin, j4.i_2 source, Z4.h_2 app) {
        try {
            Map<String, Object> constants = new HashMap<>();
            if (Z4.h_2.DEFAULT_APP_NAME.equals(app.name)) {
                // The flag is this field, true unless set; the plugin reads the app's Crashlytics
                // setting instead.
                constants.put("isCrashlyticsCollectionEnabled", plugin.crashlyticsCollectionEnabled);
            }
            source.setResult(constants);
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
