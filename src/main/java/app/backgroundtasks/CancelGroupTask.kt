package app.backgroundtasks

import android.util.Log
import androidx.work.WorkManager
import app.util.AppUtils
import com.bbflight.background_downloader.BDPlugin
import com.bbflight.background_downloader.TaskStatus
import com.bbflight.background_downloader.TaskWorker
import io.flutter.plugin.common.MethodCall
import kotlin.concurrent.read

class CancelGroupTask(
    private val plugin: BDPlugin,
    private val call: MethodCall,
) {
    /**
     * Cancel all unfinished tasks in the group passed as the call's argument
     *
     * Returns the number of tasks that were canceled.
     */
    suspend fun execute(): Int {
        // The call argument must be the group name as a String; any other type throws
        // ClassCastException.
        val group = call.arguments as String
        // held until the group has been reset
        BDPlugin.holdingQueue?.stateMutex?.lock()
        try {
            val context = plugin.applicationContext
            // The count starts with tasks removed from the holding queue, or zero when there is no
            // queue.
            var nCanceled = BDPlugin.holdingQueue?.cancelGroup(context, group) ?: 0
            // cancel the WorkManager tasks tagged with this group
            val sharedPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context)
            val tasksMap = BDPlugin.prefsLock.read { AppUtils.getTaskMap(sharedPreferences) }
            val workManager = WorkManager.getInstance(plugin.applicationContext)
            val workInfos = workManager.getWorkInfosByTag("BackgroundDownloader").get()
            // Only unfinished work carrying the tag "group=<group>" is touched; finished work is
            // neither canceled nor counted.
            workInfos.filter { !it.state.isFinished && "group=${group}" in it.tags }.forEach { workInfo ->
                workInfo.tags.firstOrNull { it.startsWith("taskId=") }?.let {
                    // The task id is the tag text after "taskId="; work without that tag or map entry
                    // is still canceled and counted.
                    tasksMap[it.substring("taskId=".length)]?.let { task ->
                        BDPlugin.canceledTaskIds.add(task.taskId)
                        TaskWorker.processStatusUpdate(task, TaskStatus.canceled, sharedPreferences, context = context)
                        BDPlugin.holdingQueue?.taskCanceled(task)
                    }
                }
                workManager.cancelWorkById(workInfo.id)
                nCanceled++
            }
            Log.v("BackgroundDownloader", "methodReset removed $nCanceled unfinished tasks in group $group")
            return nCanceled
        } finally {
            // Released only after the WorkManager tasks have also been canceled, or when a step fails.
            BDPlugin.holdingQueue?.stateMutex?.unlock()
        }
    }
}
