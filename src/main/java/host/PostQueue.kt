package host

/** The bridge's queue of posts to the main thread; kind 9 is the bridge's own. */
class PostQueue(@JvmField val kind: Int)
