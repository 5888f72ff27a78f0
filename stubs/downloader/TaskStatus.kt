// Stand-in for background_downloader's TaskStatus under this name.
package downloader

typealias TaskStatus = com.bbflight.background_downloader.TaskStatus
