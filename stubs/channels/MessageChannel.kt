// Stand-in for kotlinx.coroutines' Channel and ChannelIterator under the names decompiled code uses.
package channels

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel

typealias MessageChannel = Channel<Any?>

typealias MessageIterator = ChannelIterator<Any?>

/** An iterator over the elements [channel] receives. */
fun MessageIterator(channel: ReceiveChannel<*>): MessageIterator = channel.iterator()
