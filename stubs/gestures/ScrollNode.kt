// Stand-in for Compose foundation's ScrollableNode under this name: the same stand-in as app.callbacks.ScrollNode.
package gestures

typealias ScrollNode = app.callbacks.ScrollNode
