// Stand-in for background_downloader's HoldingQueue under this name.
package downloader

typealias HoldingQueue = com.bbflight.background_downloader.HoldingQueue
