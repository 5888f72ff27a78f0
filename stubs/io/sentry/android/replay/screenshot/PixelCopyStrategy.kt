// Stand-in for sentry-android-replay's PixelCopyStrategy (not served): only its two capture lambdas, under the R8
// names e (collect the view hierarchy) and b (keep the captured hierarchy to mask).
package io.sentry.android.replay.screenshot

import android.view.View
import io.sentry.SentryOptions
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode

class PixelCopyStrategy(val options: SentryOptions) {
    /** The hierarchy of the root view last captured, whose masked nodes cover the screenshot. */
    @Volatile
    var lastHierarchy: ViewHierarchyNode? = null

    companion object {
        /** Adds the hierarchy of [view] to [nodes]. */
        @JvmStatic
        fun e(strategy: PixelCopyStrategy?, view: View?, nodes: MutableList<ViewHierarchyNode>?) {
            nodes!!.add(ViewHierarchyNode.fromView(view!!))
        }

        /** Keeps [node], the hierarchy of [view], as the capture to mask. */
        @JvmStatic
        fun b(strategy: PixelCopyStrategy?, view: View?, node: ViewHierarchyNode?) {
            strategy!!.lastHierarchy = node
        }
    }
}
