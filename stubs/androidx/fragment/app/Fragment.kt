// Stand-in for androidx.fragment's Fragment (androidx.fragment is not served): only the shared-element callback
// that the special-effects code reads.
package androidx.fragment.app

import android.app.SharedElementCallback

open class Fragment {
    private var enterTransitionCallback: SharedElementCallback? = null

    /** The callback for shared elements of the enter transition, or null. */
    fun getEnterTransitionCallback(): SharedElementCallback? = enterTransitionCallback

    fun setEnterSharedElementCallback(callback: SharedElementCallback?) {
        enterTransitionCallback = callback
    }
}
