// Stand-in for the background_downloader Flutter plugin (Android part): the shared-preferences lock, the application context and the stored string maps.
package com.bbflight.background_downloader

import android.content.Context
import android.preference.PreferenceManager
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read

object BDPlugin {
    @JvmField
    val prefsLock = ReentrantReadWriteLock()

    /** The holding queue, when one is in use. */
    var holdingQueue: HoldingQueue? = null

    /** Ids of tasks canceled while running. */
    val canceledTaskIds: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** The running parallel-download workers, by task id. */
    val parallelDownloadWorkers: MutableMap<String, ParallelDownloadTaskWorker> = java.util.concurrent.ConcurrentHashMap()

    /** Ids of running tasks asked to pause; each worker takes its own id out when it pauses. */
    val tasksToPause: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** Cancels tasks by id. */
    val taskCanceller = TaskCanceller()

    /** Per task id: time of the last progress update, its value, the earliest time for the next one, and the network speed. */
    val lastProgressUpdates: MutableMap<String, Long> = java.util.concurrent.ConcurrentHashMap()
    val lastProgressValues: MutableMap<String, Double> = java.util.concurrent.ConcurrentHashMap()
    val nextProgressUpdateTimes: MutableMap<String, Long> = java.util.concurrent.ConcurrentHashMap()
    val networkSpeeds: MutableMap<String, Double> = java.util.concurrent.ConcurrentHashMap()

    /** Set by the host when the plugin is attached. */
    lateinit var applicationContext: Context

    /** The JSON object stored under [key] in the default preferences, as a map of strings (empty when absent). */
    @JvmStatic
    fun loadStringMap(plugin: BDPlugin, key: String): Map<String, String> {
        val json = prefsLock.read {
            PreferenceManager.getDefaultSharedPreferences(plugin.applicationContext).getString(key, null)
        } ?: return emptyMap()
        return Json.parseToJsonElement(json).jsonObject.mapValues { it.value.jsonPrimitive.content }
    }
}
