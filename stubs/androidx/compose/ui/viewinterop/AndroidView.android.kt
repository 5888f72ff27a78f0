// Stand-in for Android-only Compose's AndroidView (androidx.compose.ui.viewinterop): the view is made once from
// LocalContext and updated on each recomposition and, as in the real one, again when a state that update read
// changes; the slot it takes is laid out by the modifier and draws only what
// the views in it that draw themselves in the scene (SceneDrawnView) draw.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

@Composable
fun <T : View> AndroidView(
    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    update: (T) -> Unit = {},
) {
    val context = LocalContext.current
    val view = remember(context) { factory(context) }
    val observer = remember { SnapshotStateObserver { it() } }
    DisposableEffect(observer) {
        observer.start()
        onDispose { observer.stop(); observer.clear() }
    }
    SideEffect { observe(observer, view, update) }
    // The view is never added to the host or measured. The library attaches it under the
    // ComposeView and sizes it to the slot's constraints.
    Box(modifier) {
        for (drawn in sceneDrawn(view)) drawn.Draw()
    }
}

private fun <T : View> observe(observer: SnapshotStateObserver, view: T, update: (T) -> Unit) {
    observer.observeReads(view, { observe(observer, view, update) }) { update(view) }
}

private fun sceneDrawn(view: View): List<SceneDrawnView> =
    (if (view is SceneDrawnView) listOf(view) else emptyList()) +
        (if (view is ViewGroup) (0 until view.childCount).flatMap { sceneDrawn(view.getChildAt(it)) } else emptyList())
