// Stand-in for background_downloader's message queues: messages for the Dart side and ids of finished tasks.
package downloader

import io.flutter.plugin.common.BinaryMessenger
import kotlinx.coroutines.channels.Channel

object MessageChannels {
    /** The method channel messages for the Dart side go out on. */
    const val CHANNEL = "com.bbflight.background_downloader.background"

    /** Messages waiting to be sent to the Dart side, in order. */
    val outgoing = Channel<BackgroundMessage>(Channel.UNLIMITED)

    /** Ids of tasks that reached a final status, whose progress entries are to be removed. */
    val completedTaskIds = Channel<String>(Channel.UNLIMITED)

    /** When the last message was sent, in ms since the epoch. */
    @Volatile
    var lastMessageTime: Long = 0L

    /** The messenger to the Dart side; set by the host when the plugin is attached, null before. */
    @Volatile
    var messenger: BinaryMessenger? = null
}
