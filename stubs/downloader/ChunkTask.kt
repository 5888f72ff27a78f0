// Stand-in for background_downloader's Chunk under this name: the same stand-in as DownloadChunk.
package downloader

typealias ChunkTask = DownloadChunk
