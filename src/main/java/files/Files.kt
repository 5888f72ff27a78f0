package files

// Names for okio's file system.

typealias FileStore = okio.FileSystem

typealias FilePath = okio.Path
