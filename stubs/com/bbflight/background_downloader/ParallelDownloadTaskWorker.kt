// Stand-in for the background_downloader Flutter plugin's ParallelDownloadTaskWorker: a task downloaded as chunk tasks, finished through a status completer.
package com.bbflight.background_downloader

import android.content.Context
import androidx.work.WorkerParameters
import downloader.DownloadChunk
import downloader.DownloadException
import kotlinx.coroutines.CompletableDeferred

class ParallelDownloadTaskWorker(applicationContext: Context, workerParams: WorkerParameters) :
    TaskWorker(applicationContext, workerParams) {

    /** The chunks the task is split into, each run as its own task. */
    val I: MutableList<DownloadChunk> = mutableListOf()

    /** Completed once with the status of the whole task. */
    val K = StatusCompleter()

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
