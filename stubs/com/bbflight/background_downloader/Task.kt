// Stand-in for the background_downloader Flutter plugin's Task model (url, headers, options with auth), with a JSON serializer.
package com.bbflight.background_downloader

import android.content.Context
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class Auth(
    val accessToken: String? = null,
    val accessTokenExpiryTime: Long? = null,
    val refreshUrl: String? = null,
    val queryParameters: Map<String, String> = emptyMap(),
    val headers: Map<String, String> = emptyMap(),
) {
    /** Replaces the {accessToken} placeholder in each value. */
    fun applyTokens(values: Map<String, String>): Map<String, String> =
        values.mapValues { (_, v) -> v.replace("{accessToken}", accessToken ?: "") }
}

class TaskOptions(
    val auth: Auth? = null,
    val onTaskStart: Long? = null,
    /** Handle of the Dart callback to run before the task starts; null when none is registered. */
    val beforeTaskStartHandle: Long? = null,
)

data class Task(
    val taskId: String = "",
    val url: String = "",
    val headers: Map<String, String> = emptyMap(),
    val options: TaskOptions? = null,
    val group: String = "default",
    /** How many more times a failed task is retried. */
    val retriesRemaining: Int = 0,
) {
    companion object {
        fun serializer(): KSerializer<Task> = TaskSerializer
    }
}

object TaskSerializer : KSerializer<Task> {
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun deserialize(decoder: Decoder): Task {
        val o = JsonObject.serializer().deserialize(decoder)
        return Task(
            o["taskId"]?.jsonPrimitive?.contentOrNull ?: "",
            o["url"]?.jsonPrimitive?.contentOrNull ?: "",
            o["headers"]?.jsonObject?.mapValues { it.value.jsonPrimitive.content } ?: emptyMap(),
            options = o["options"]?.jsonObject?.let { options ->
                TaskOptions(
                    onTaskStart = options["onTaskStart"]?.jsonPrimitive?.contentOrNull?.toLongOrNull(),
                    beforeTaskStartHandle = options["beforeTaskStartHandle"]?.jsonPrimitive?.contentOrNull?.toLongOrNull(),
                )
            },
            group = o["group"]?.jsonPrimitive?.contentOrNull ?: "default",
            retriesRemaining = o["retriesRemaining"]?.jsonPrimitive?.contentOrNull?.toIntOrNull() ?: 0,
        )
    }

    override fun serialize(encoder: Encoder, value: Task) {
        JsonObject.serializer().serialize(encoder, buildJsonObject {
            put("taskId", value.taskId)
            put("url", value.url)
            put("group", value.group)
            put("retriesRemaining", value.retriesRemaining)
            value.options?.let { options ->
                put("options", buildJsonObject {
                    options.onTaskStart?.let { put("onTaskStart", it) }
                    options.beforeTaskStartHandle?.let { put("beforeTaskStartHandle", it) }
                })
            }
            put("headers", JsonObject(value.headers.mapValues { JsonPrimitive(it.value) }))
        })
    }
}

/** Refreshes the task's access token; the stand-in has no token server and returns null (no change). */
fun refreshAuthToken(context: Context, task: Task): Task? = null

/** Runs the task-start hook; the stand-in has no Dart side and returns null (keep the task). */
fun runOnTaskStart(context: Context, task: Task): Task? = null
