// Stand-in for background_downloader's TaskStatus under this name: the task status values.
package downloader

typealias DownloadStatus = com.bbflight.background_downloader.TaskStatus
