// Stand-in for the background_downloader Flutter plugin's TaskWorker: the task status values, the worker's task and response fields, and the status-update entry points.
package com.bbflight.background_downloader

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import downloader.DownloadException
import downloader.NotificationSettings
import downloader.StatusUpdates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

enum class TaskStatus {
    enqueued, running, complete, notFound, failed, canceled, waitingToRetry, paused;

    /** Whether the task can no longer change status. */
    val isFinalState: Boolean
        get() = this == complete || this == notFound || this == failed || this == canceled

    companion object {
        /** The statuses in ordinal order, as the Dart side numbers them. */
        val allValues: List<TaskStatus> = entries.toList()
    }
}

open class TaskWorker(applicationContext: Context, workerParams: WorkerParameters) :
    ListenableWorker(applicationContext, workerParams) {

    /** The task this worker runs, decoded from the "Task" input when the work starts. */
    lateinit var g: Task

    /** The exception, response body, headers, status code, mime type and charset of the last response. */
    var v: DownloadException? = null
    var w: String? = null
    var x: Map<String, String>? = null
    var y: Int? = null
    var z: String? = null
    var A: String? = null

    /** The "notificationConfig" input as given, and decoded. */
    var r: String? = null
    var s: NotificationSettings? = null

    /** File size in MB above which the task may run in the foreground; negative means never. */
    var B: Int = -1

    /** Whether the task runs in the foreground with a running notification. */
    var C: Boolean = false

    /** Whether this run resumes an earlier, paused one. */
    var k: Boolean = false

    /** Set once the worker has run for 9 minutes, close to WorkManager's 10-minute limit. */
    var q: Boolean = false

    /** The task. */
    fun o(): Task = g

    /** The shared preferences the plugin keeps its state in. */
    fun n(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)

    /** Whether the task is resumed: the input carries the data of the earlier, paused run. */
    fun i(): Boolean = inputData.getString("resumeData") != null

    /**
     * Runs the task: a GET of the task's url into the cache directory, keeping the response fields.
     * Returns the final status.
     */
    open suspend fun doTask(): TaskStatus = withContext(Dispatchers.IO) {
        val task = o()
        try {
            val request = Request.Builder().url(task.url).apply {
                task.headers.forEach { (name, value) -> header(name, value) }
            }.build()
            OkHttpClient().newCall(request).execute().use { response ->
                y = response.code
                x = response.headers.toMap()
                val contentType = response.body?.contentType()
                z = contentType?.let { it.type + "/" + it.subtype }
                A = contentType?.charset()?.name()
                when {
                    response.isSuccessful -> {
                        response.body?.byteStream()?.use { input ->
                            File(applicationContext.cacheDir, task.taskId).outputStream().use { input.copyTo(it) }
                        }
                        TaskStatus.complete
                    }
                    response.code == 404 -> {
                        w = response.body?.string()
                        TaskStatus.notFound
                    }
                    else -> {
                        w = response.body?.string()
                        v = DownloadException("httpResponse", "Invalid HTTP response", response.code)
                        TaskStatus.failed
                    }
                }
            }
        } catch (e: IOException) {
            v = DownloadException("connection", e.toString(), -1)
            TaskStatus.failed
        }
    }

    companion object G {
        /** The last status reported for each task id. */
        val lastStatus: MutableMap<String, TaskStatus> = ConcurrentHashMap()

        /** Reports [status] for [task]. */
        suspend fun processStatusUpdate(task: Task, status: TaskStatus, prefs: SharedPreferences, context: Context) {
            StatusUpdates.processStatusUpdate(task, status, prefs, context = context)
        }

        /** Reports [status] for [task] with the response fields of the run. */
        suspend fun f(
            task: Task, status: TaskStatus, prefs: SharedPreferences, taskException: DownloadException?,
            responseBody: String?, responseHeaders: Map<String, String>?, responseStatusCode: Int?,
            mimeType: String?, charSet: String?, context: Context
        ) {
            StatusUpdates.processStatusUpdate(
                task, status, prefs, taskException, responseBody, responseHeaders, responseStatusCode,
                mimeType, charSet, context
            )
        }

        /** Runs [worker]'s task and returns its final status. */
        suspend fun f(worker: TaskWorker): TaskStatus = worker.doTask()
    }
}
