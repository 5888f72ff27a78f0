// Stand-in for Compose foundation's ScrollableNode: the node's scrolling logic.
package app.callbacks

class ScrollNode(val scrollingLogic: ScrollingLogic)
