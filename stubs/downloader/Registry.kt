// Stand-in for background_downloader's plugin state under this name: the running parallel-download workers.
package downloader

import com.bbflight.background_downloader.BDPlugin
import com.bbflight.background_downloader.ParallelDownloadTaskWorker

object Registry {
    /** The parallel-download workers by task id. */
    val parallelWorkers: MutableMap<String, ParallelDownloadTaskWorker> get() = BDPlugin.parallelDownloadWorkers
}
