// Stand-in for the background_downloader Flutter plugin's TaskWorker: the task status values and the status-update entry point.
package com.bbflight.background_downloader

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap

enum class TaskStatus { canceled }

class TaskWorker {
    companion object {
        /** The last status reported for each task id. */
        val lastStatus: MutableMap<String, TaskStatus> = ConcurrentHashMap()

        /** Records [status] for [task]; the stand-in has no Dart side to forward it to. */
        suspend fun processStatusUpdate(task: Task, status: TaskStatus, prefs: SharedPreferences, context: Context) {
            lastStatus[task.taskId] = status
        }
    }
}
