// Stand-in for background_downloader's TaskException: why a task failed, with a JSON serializer.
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

/** [type] is the kind of failure ("general", "connection", "httpResponse", ...); [httpResponseCode] is -1 when none. */
class DownloadException(
    val type: String = "general",
    val description: String = "",
    val httpResponseCode: Int = -1,
) : Exception(description) {
    companion object {
        fun serializer(): KSerializer<DownloadException> = DownloadExceptionSerializer
    }
}

object DownloadExceptionSerializer : KSerializer<DownloadException> {
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun deserialize(decoder: Decoder): DownloadException {
        val o = JsonObject.serializer().deserialize(decoder)
        // Any type text is accepted and missing fields take the defaults, so {} decodes to a
        // general failure with no description and code -1; the library's type is an enum.
        return DownloadException(
            o["type"]?.jsonPrimitive?.contentOrNull ?: "general",
            o["description"]?.jsonPrimitive?.contentOrNull ?: "",
            o["httpResponseCode"]?.jsonPrimitive?.contentOrNull?.toIntOrNull() ?: -1,
        )
    }

    override fun serialize(encoder: Encoder, value: DownloadException) {
        JsonObject.serializer().serialize(encoder, buildJsonObject {
            put("type", value.type)
            put("description", value.description)
            put("httpResponseCode", value.httpResponseCode)
        })
    }
}
