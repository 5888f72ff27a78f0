// The coroutine base classes used here are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.backgroundtasks

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import com.bbflight.background_downloader.BDPlugin

/**
 * Loads one stored value chosen by label: 0 reads the requireWifi int from the default shared
 * preferences with 0 as the fallback, 1 the progress update map, 2 the resume data map, and any
 * other label the status update map.
 */
internal class PrefsLoadCoroutine(
    val plugin: BDPlugin?,
    completion: Continuation<Any?>?,
    val label: Int
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The copy keeps plugin and label; labels above 3 come back as 3, which loads the same
        // map.
        return when (label) {
            0 -> PrefsLoadCoroutine(plugin, completion as Continuation<Any?>, 0)
            1 -> PrefsLoadCoroutine(plugin, completion as Continuation<Any?>, 1)
            2 -> PrefsLoadCoroutine(plugin, completion as Continuation<Any?>, 2)
            else -> PrefsLoadCoroutine(plugin, completion as Continuation<Any?>, 3)
        }
    }

    /**
     * Runs the body at once on a new instance, so the caller gets the loaded value directly.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as PrefsLoadCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(
        result: Result<Any?>
    ): Any? {
        // A failed result is rethrown before plugin is read; a null plugin throws when any branch
        // dereferences it.
        result.getOrThrow()
        return when (this.label) {
            0 -> {
                android.preference.PreferenceManager.getDefaultSharedPreferences(plugin!!.applicationContext).getInt(
                    "com.bbflight.background_downloader.requireWifi",
                    0
                )
            }
            1 -> BDPlugin.loadStringMap(plugin!!, "com.bbflight.background_downloader.progressUpdateMap.v2")
            2 -> BDPlugin.loadStringMap(plugin!!, "com.bbflight.background_downloader.resumeDataMap.v2")
            else -> return BDPlugin.loadStringMap(plugin!!, "com.bbflight.background_downloader.statusUpdateMap.v2")
        }
    }

}
