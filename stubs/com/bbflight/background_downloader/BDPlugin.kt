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
