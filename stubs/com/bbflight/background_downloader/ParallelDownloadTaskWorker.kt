// Stand-in for the background_downloader Flutter plugin's ParallelDownloadTaskWorker: a task downloaded as chunk tasks, finished through a status completer.
package com.bbflight.background_downloader

import android.content.Context
import androidx.work.WorkerParameters
import downloader.DownloadChunk
import downloader.DownloadException
import downloader.StatusUpdates
import kotlinx.coroutines.CompletableDeferred

class ParallelDownloadTaskWorker(applicationContext: Context, workerParams: WorkerParameters) :
    TaskWorker(applicationContext, workerParams) {

    /** The chunks the task is split into, each run as its own task. */
    val I: MutableList<DownloadChunk> = mutableListOf()

    /** Completed once with the status of the whole task. */
    val K = StatusCompleter()

    /** The expected size of the whole file in bytes, -1 when unknown. */
    var H: Long = -1L

    /** When the last progress update was sent, in ms since the epoch, and its progress. */
    private var lastProgressUpdateTime = 0L
    private var lastProgressSent = 0.0

    /** Whether a progress update is due at [now]: at least 500 ms and 2% of progress after the last one. */
    fun s(now: Long, progress: Double): Boolean =
        now - lastProgressUpdateTime >= 500L && progress - lastProgressSent >= 0.02

    /** Sends [progress] of [task], whose file is [expectedFileSize] bytes, as a progress update. */
    suspend fun u(progress: Double, expectedFileSize: Long, task: Task) {
        lastProgressUpdateTime = System.currentTimeMillis()
        lastProgressSent = progress
        StatusUpdates.processProgressUpdate(task, progress, n(), expectedFileSize, -1.0, -1L)
    }

    /** Whether a chunk has failed, so the remaining chunks must be canceled. */
    fun b(): Boolean = synchronized(I) { I.any { it.status == TaskStatus.failed } }

    /** Cancels the chunk tasks. */
    suspend fun v() {
        val chunkTaskIds = synchronized(I) { I.map { it.task.taskId } }
        BDPlugin.taskCanceller.cancelTasksWithIds(applicationContext, chunkTaskIds)
    }

    /**
     * Records a status update of the chunk task [chunkTaskId]. A failure keeps its exception and
     * response body for the final update; once all chunks are complete, the task is complete.
     */
    suspend fun w(chunkTaskId: String, status: TaskStatus, exception: DownloadException?, responseBody: String?) {
        val allComplete = synchronized(I) {
            val chunk = I.firstOrNull { it.task.taskId == chunkTaskId } ?: return
            chunk.status = status
            I.all { it.status == TaskStatus.complete }
        }
        if (status == TaskStatus.failed) {
            v = exception
            w = responseBody
        }
        if (allComplete) {
            K.Q(TaskStatus.complete)
        }
    }

    /**
     * Waits for the chunks and returns the status [K] was completed with; without chunks the task
     * is downloaded in one piece.
     */
    override suspend fun doTask(): TaskStatus =
        if (synchronized(I) { I.isEmpty() }) super.doTask() else K.result.await()
}

/** Holds the final status of a task that finishes elsewhere; the first status given wins. */
class StatusCompleter {
    val result = CompletableDeferred<TaskStatus>()

    /** Completes with [status]; false when a status was already set. */
    fun Q(status: TaskStatus): Boolean = result.complete(status)
}
