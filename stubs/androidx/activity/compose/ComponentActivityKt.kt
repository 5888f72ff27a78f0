// Stand-in for activity-compose's default content layout parameters (a private value of its ComponentActivity.kt,
// not served here): the content fills the window.
package androidx.activity.compose

import android.view.ViewGroup

object ComponentActivityKt {
    @JvmField
    val DefaultActivityContentLayoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}
