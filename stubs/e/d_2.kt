// Stand-in, under the R8 name the player activity uses, for activity-compose's default content layout
// parameters (not served here): the content fills the window.
package e

import android.view.ViewGroup

object d_2 {
    @JvmField
    val a = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}
