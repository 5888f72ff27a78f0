// Stand-in for androidx.activity's activity-compose (not served here): LocalActivity and ComponentActivity.setContent,
// which installs a ComposeView (the desktop-scene stand-in) as the activity's content.
package androidx.activity.compose

import android.app.Activity
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.ComposeView

val LocalActivity: ProvidableCompositionLocal<Activity?> = compositionLocalOf { null }

fun ComponentActivity.setContent(parent: CompositionContext? = null, content: @Composable () -> Unit) {
    val existing = window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ComposeView
    if (existing != null) {
        existing.setParentCompositionContext(parent)
        existing.setContent(content)
    } else {
        val view = ComposeView(this)
        view.setParentCompositionContext(parent)
        view.setContent(content)
        setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
