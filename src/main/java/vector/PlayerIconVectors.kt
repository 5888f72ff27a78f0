// Own helpers for the invented names vector.* of the player icon code: Compose's ImageVector and its Builder in the form
// the decompiled Java calls them, and the path nodes of the "up next" row's icon code.
package vector

import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/** A built icon: [image] is Compose's ImageVector. */
class ImageVector(@JvmField val image: androidx.compose.ui.graphics.vector.ImageVector)

/** A path node written by hand; [node] is Compose's PathNode. */
abstract class PathStep(@JvmField val node: PathNode)

/** ImageVector.Builder with the default size and the viewport both [width] by [height]. */
class ImageVectorBuilder(name: String, width: Float, height: Float) {
    /**
     * The dp size equals the viewport, so one path unit maps to one dp; for example, 24 by 24
     * gives a 24 dp icon on a 24-unit viewport.
     */
    @JvmField
    val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder(name, width.dp, height.dp, width, height)

    /**
     * Compose's builder refuses further changes once it has built, so this must be the last call
     * on it.
     */
    fun build(): ImageVector = ImageVector(builder.build())

    companion object {
        /** Adds one path of [nodes] (Compose PathNodes or [PathStep]s) filled with [fill]. */
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, nodes: List<*>, fill: graphics.SolidColor): ImageVectorBuilder {
            // Each element must be a PathStep or a PathNode, or the cast throws
            // ClassCastException; only a fill brush is set, with no stroke.
            builder.builder.addPath(
                nodes.map { if (it is PathStep) it.node else it as PathNode },
                fill = fill.brush,
            )
            // Returns the same builder so calls can chain.
            return builder
        }
    }
}

// Path nodes (PathNode.MoveTo, CurveTo, HorizontalTo, VerticalTo, Close) under the names of the "up next" row's icon code.
class MoveTo(x: Float, y: Float) : PathStep(PathNode.MoveTo(x, y))

/**
 * An absolute cubic Bézier curve: two control points, then the end point.
 */
class CurveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) :
    PathStep(PathNode.CurveTo(x1, y1, x2, y2, x3, y3))

/**
 * Absolute: draws a horizontal line to x and keeps the current y.
 */
class HorizontalTo(x: Float) : PathStep(PathNode.HorizontalTo(x))

/**
 * Absolute: draws a vertical line to y and keeps the current x.
 */
class VerticalTo(y: Float) : PathStep(PathNode.VerticalTo(y))

/**
 * One shared instance is enough, since Close carries no coordinates.
 */
object CloseNode : PathStep(PathNode.Close)

/**
 * Offers the same build and addPath as ImageVectorBuilder under another name, delegating to a
 * private instance of it.
 */
class VectorBuilder(name: String, width: Float, height: Float) {
    private val inner = ImageVectorBuilder(name, width, height)

    fun build(): ImageVector = inner.build()

    companion object {
        @JvmStatic
        fun addPath(builder: VectorBuilder, nodes: List<*>, fill: graphics.SolidColor): VectorBuilder {
            // Adds the path to the inner builder, then returns the outer one so calls can chain.
            ImageVectorBuilder.addPath(builder.inner, nodes, fill)
            return builder
        }
    }
}
