// Stand-in for the firebase_core Flutter plugin's FlutterFirebaseCorePlugin: only its app-to-map task, under the R8 name n.
package io.flutter.plugins.firebase.core;

import java.util.HashMap;
import java.util.Map;

public class FlutterFirebaseCorePlugin {
    /** Completes source with the map that describes app to Dart (name, options, data collection, plugin constants). */
    public static void n(FlutterFirebaseCorePlugin plugin, Z4.h_2 app, j4.i_2 source) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("name", app.name);
            map.put("options", new HashMap<>(app.options));
            map.put("isAutomaticDataCollectionEnabled", app.dataCollectionDefaultEnabled);
            // Always empty here; the plugin gathers each registered Firebase plugin's constants
            // for the app.
            map.put("pluginConstants", new HashMap<String, Object>());
            source.setResult(map);
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
