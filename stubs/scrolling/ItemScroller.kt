// Stand-in for Compose foundation's LazyListState under the name decompiled code uses.
package scrolling

typealias ItemScroller = androidx.compose.foundation.lazy.LazyListState
