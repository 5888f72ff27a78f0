// Stand-in for background_downloader's Task under this name: the plugin's task model.
package downloader

typealias DownloadTask = com.bbflight.background_downloader.Task
