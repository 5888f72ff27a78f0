// Stand-in for firebase-crashlytics' CrashlyticsCore: keeps the non-fatal exceptions it records, with their custom
// keys; i is its logException task under the R8 name.
package com.google.firebase.crashlytics.internal.common;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashlyticsCore {
    /** The non-fatal exceptions written so far, each with its custom keys. */
    public final List<Map.Entry<Throwable, Map<String, String>>> nonFatalEvents = new CopyOnWriteArrayList<>();

    /** Writes throwable as a non-fatal event with customKeys. */
    public static void i(CrashlyticsCore core, Throwable throwable, Map<String, String> customKeys) {
        Map<String, String> keys = customKeys != null ? new HashMap<>(customKeys) : new HashMap<>();
        // Events stay in this in-memory list; the library writes them to disk for a later report.
        core.nonFatalEvents.add(new AbstractMap.SimpleImmutableEntry<>(throwable, keys));
    }
}
