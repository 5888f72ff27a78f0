// Stand-in for androidx.work's Logger (RestrictTo there): the shared logger, writing to logcat from its minimum level on.
package androidx.work

import android.util.Log

open class Logger(private val minimumLevel: Int) {
    /** Writes [message] under [tag] when debug output is enabled. */
    open fun debug(tag: String, message: String) {
        if (minimumLevel <= Log.DEBUG) Log.d(tag, message)
    }

    companion object {
        /**
         * Nothing here replaces instance, so debug never logs; the library sets it from
         * WorkManager's Configuration.
         */
        @Volatile
        private var instance: Logger = Logger(Log.INFO)

        /** The logger WorkManager writes to; by default only info and above reach logcat. */
        @JvmStatic
        fun get(): Logger = instance
    }
}
