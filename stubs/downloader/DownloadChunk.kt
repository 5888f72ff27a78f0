// Stand-in for background_downloader's Chunk: one byte range of a parallel download, run as its own task, with a JSON serializer.
package downloader

import com.bbflight.background_downloader.Task
import com.bbflight.background_downloader.TaskSerializer
import com.bbflight.background_downloader.TaskStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** Bytes [fromByte]..[toByte] of the task [parentTaskId], downloaded by [task]. */
class DownloadChunk(
    val parentTaskId: String,
    val fromByte: Long,
    val toByte: Long,
    val task: Task,
    var status: TaskStatus = TaskStatus.enqueued,
) {
    /** The progress of this chunk, from 0 to 1. */
    var progress: Double = 0.0

    companion object {
        fun serializer(): KSerializer<DownloadChunk> = DownloadChunkSerializer
    }
}

object DownloadChunkSerializer : KSerializer<DownloadChunk> {
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun deserialize(decoder: Decoder): DownloadChunk {
        val o = JsonObject.serializer().deserialize(decoder)
        // A missing or unreadable field takes a default (empty parent id, byte 0, enqueued), where
        // a generated serializer fails on a field with no default. Progress is neither read nor
        // written, so a decoded chunk starts at 0.
        return DownloadChunk(
            o["parentTaskId"]?.jsonPrimitive?.contentOrNull ?: "",
            o["fromByte"]?.jsonPrimitive?.contentOrNull?.toLongOrNull() ?: 0L,
            o["toByte"]?.jsonPrimitive?.contentOrNull?.toLongOrNull() ?: 0L,
            Json.decodeFromJsonElement(TaskSerializer, o["task"] ?: JsonObject(emptyMap())),
            o["status"]?.jsonPrimitive?.contentOrNull?.let { TaskStatus.valueOf(it) } ?: TaskStatus.enqueued,
        )
    }

    override fun serialize(encoder: Encoder, value: DownloadChunk) {
        JsonObject.serializer().serialize(encoder, buildJsonObject {
            put("parentTaskId", value.parentTaskId)
            put("fromByte", value.fromByte)
            put("toByte", value.toByte)
            put("task", Json.encodeToJsonElement(TaskSerializer, value.task))
            put("status", value.status.name)
        })
    }
}
