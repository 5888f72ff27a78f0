// Stand-in for sentry-android-replay's ViewHierarchyNode (not served): a view's bounds, whether it is masked, and its children.
package io.sentry.android.replay.viewhierarchy

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class ViewHierarchyNode(
    val x: Float, val y: Float, val width: Int, val height: Int, val shouldMask: Boolean,
) {
    val children: MutableList<ViewHierarchyNode> = ArrayList()

    /** Visits this node and its descendants, depth first, while [visitor] returns true. */
    fun traverse(visitor: (ViewHierarchyNode) -> Boolean) {
        if (visitor(this)) children.forEach { it.traverse(visitor) }
    }

    companion object {
        /** The hierarchy of [view]: text views are masked. */
        @JvmStatic
        fun fromView(view: View): ViewHierarchyNode {
            // Masks only text views, hidden ones too, where the library also weighs images,
            // visibility and the replay options.
            val node = ViewHierarchyNode(view.x, view.y, view.width, view.height, view is TextView)
            if (view is ViewGroup) for (i in 0 until view.childCount) node.children.add(fromView(view.getChildAt(i)))
            return node
        }
    }
}
