/*
 * Vector drawing data and mutable group nodes. PathData and GroupData describe paths and groups,
 * and GroupNode keeps ordered children with a name, a scale and a clip path.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package vector

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import com.google.common.util.concurrent.*

/** A vector node description: a path or a group. */
abstract class NodeData

class PathData(val pathData: List<androidx.compose.ui.graphics.vector.PathNode>, val fill: Brush?) : NodeData()

class GroupData(val children: List<NodeData>, val clipPathData: List<androidx.compose.ui.graphics.vector.PathNode>) : NodeData()

/** A group element: children, name, scale and clip path. */
class GroupNode : VectorElement() {
    val children = ArrayList<VectorElement>()
    var name = ""
    var isMatrixDirty = false
    /**
     * A scale of 1 on both axes means no scaling.
     */
    var scaleX = 1.0f
    var scaleY = 1.0f
    var clipPathData: List<androidx.compose.ui.graphics.vector.PathNode> = emptyList()
    var isClipPathDirty = false

    fun insertAt(index: Int, node: VectorElement) {
        // An index at or past the end appends, so a large index never throws; a negative index
        // still throws IndexOutOfBoundsException.
        if (index < children.size) children.add(index, node) else children.add(node)
        // invalidate comes from VectorElement and runs after every insert, whatever the index.
        invalidate()
    }
}
