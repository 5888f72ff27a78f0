// Stand-in for sentry-android-replay's PersistableLinkedList (not served): replay events that are written to the
// replay cache under propertyName; a is its persist task under the R8 name.
package io.sentry.android.replay.util

import io.sentry.ReplayRecording
import io.sentry.SentryOptions
import io.sentry.android.replay.ReplayCache
import io.sentry.rrweb.RRWebEvent
import java.io.BufferedWriter
import java.io.StringWriter
import java.util.LinkedList

class PersistableLinkedList(val propertyName: String, val options: SentryOptions) : LinkedList<RRWebEvent>() {
    companion object {
        /** Serializes [recording] and stores it in [cache] under the list's property name. */
        @JvmStatic
        fun a(list: PersistableLinkedList?, recording: ReplayRecording?, cache: ReplayCache?) {
            val writer = StringWriter()
            BufferedWriter(writer).use { list!!.options.serializer.serialize(recording!!, it) }
            cache!!.persistSegmentValues(list!!.propertyName, writer.toString())
        }
    }
}
