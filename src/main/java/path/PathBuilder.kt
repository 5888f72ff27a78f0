// Own helper for the invented name path.PathBuilder: Compose's vector PathBuilder in the form the decompiled
// icon code calls it (a flags argument to the constructor, the nodes as a public field).
package path

import androidx.compose.ui.graphics.vector.PathNode

class PathBuilder(@Suppress("UNUSED_PARAMETER") flags: Int) {
    @JvmField
    val nodes: MutableList<PathNode> = ArrayList(32)

    fun moveTo(x: Float, y: Float): PathBuilder = apply { nodes.add(PathNode.MoveTo(x, y)) }

    fun lineTo(x: Float, y: Float): PathBuilder = apply { nodes.add(PathNode.LineTo(x, y)) }

    fun horizontalLineTo(x: Float): PathBuilder = apply { nodes.add(PathNode.HorizontalTo(x)) }

    fun verticalLineTo(y: Float): PathBuilder = apply { nodes.add(PathNode.VerticalTo(y)) }

    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): PathBuilder =
        apply { nodes.add(PathNode.CurveTo(x1, y1, x2, y2, x3, y3)) }

    fun close(): PathBuilder = apply { nodes.add(PathNode.Close) }
}
