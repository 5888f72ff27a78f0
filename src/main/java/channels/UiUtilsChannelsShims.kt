/*
 * Lets UiUtils build kotlinx.coroutines channels from Java-style arguments. The typealias makes
 * ArrayChannel both a type and a factory name, DroppingChannel turns a null overflow policy into
 * SUSPEND, and defaultCapacity exposes Channel.BUFFERED as a plain int field.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package channels

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import com.google.common.util.concurrent.*

typealias ArrayChannel = Channel<Any?>

fun ArrayChannel(capacity: Int): Channel<Any?> = Channel(capacity)

fun DroppingChannel(capacity: Int, overflow: BufferOverflow?): Channel<Any?> = Channel(capacity, overflow ?: BufferOverflow.SUSPEND)

object ChannelDefaults {
    /** Channel.BUFFERED: the factory picks the library's default buffer size. */
    @JvmField val defaultCapacity: Int = Channel.BUFFERED
}
