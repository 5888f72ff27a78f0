// Stand-in for background_downloader's status update: a status with the response details that go with it.
package downloader

import com.bbflight.background_downloader.TaskStatus

class StatusUpdate(
    val status: TaskStatus,
    val exception: DownloadException? = null,
    val responseBody: String? = null,
    val responseHeaders: Map<String, String>? = null,
    val responseStatusCode: Int? = null,
)
