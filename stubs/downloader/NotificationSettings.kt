// Stand-in for background_downloader's NotificationConfig: the notification shown while a task runs, with a JSON serializer.
package downloader

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** A notification's title and body. */
class NotificationText(val title: String, val body: String)

/** [runningNotification] is shown while the task runs; null when none is configured. */
class NotificationSettings(val runningNotification: NotificationText?) {
    companion object {
        fun serializer(): KSerializer<NotificationSettings> = NotificationSettingsSerializer
    }
}

/**
 * Only the running notification is read and written here; background_downloader's
 * NotificationConfig also holds complete, error, paused and canceled notifications, which this
 * stub drops.
 */
object NotificationSettingsSerializer : KSerializer<NotificationSettings> {
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun deserialize(decoder: Decoder): NotificationSettings {
        val o = JsonObject.serializer().deserialize(decoder)
        val running = (o["running"] as? JsonObject)?.let {
            NotificationText(
                it["title"]?.jsonPrimitive?.contentOrNull ?: "",
                it["body"]?.jsonPrimitive?.contentOrNull ?: "",
            )
        }
        return NotificationSettings(running)
    }

    override fun serialize(encoder: Encoder, value: NotificationSettings) {
        JsonObject.serializer().serialize(encoder, buildJsonObject {
            value.runningNotification?.let { running ->
                put("running", buildJsonObject {
                    put("title", running.title)
                    put("body", running.body)
                })
            }
        })
    }
}
