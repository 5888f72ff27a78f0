// Stand-in helper of Android-only Compose's AndroidView (not served here): an Android view of a stand-in that draws
// itself in the host's desktop Compose scene (the scene draws no Android view), such as media3-ui's SubtitleView.
package androidx.compose.ui.viewinterop

import androidx.compose.runtime.Composable

interface SceneDrawnView {
    @Composable
    fun Draw()
}
