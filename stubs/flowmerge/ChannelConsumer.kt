// Stand-in for DataStore's SimpleActor (internal there): a scope, the action run on each message, the message channel
// and the count of messages not yet handled.
package flowmerge

import holders.Box
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

class ChannelConsumer(
    val scope: CoroutineScope,
    val action: Any?,
    val channel: ReceiveChannel<Any?>,
    val activeCount: Box,
)
