// Stand-in for background_downloader's BDPlugin state under this name: workers, pause requests, progress maps, holding queue.
package downloader

typealias DownloaderState = com.bbflight.background_downloader.BDPlugin
