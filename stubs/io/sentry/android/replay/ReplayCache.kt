// Stand-in for sentry-android-replay's ReplayCache (not served): only the segment values, kept in memory.
package io.sentry.android.replay

import java.util.concurrent.ConcurrentHashMap

class ReplayCache {
    val segmentValues: MutableMap<String, String> = ConcurrentHashMap()

    /** Stores [value] under [key]; null removes it. */
    fun persistSegmentValues(key: String, value: String?) {
        if (value == null) segmentValues.remove(key) else segmentValues[key] = value
    }
}
