// Stand-in for Android-only Compose's ComposeView (androidx.compose.ui.platform): a plain Android view that keeps
// its composable content and hands it to a desktop Compose scene (ImageComposeScene) to compose, lay out and draw,
// with LocalContext, LocalView, LocalConfiguration, LocalActivity and LocalLifecycleOwner provided from the view.
package androidx.compose.ui.platform

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.FrameLayout
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.unit.Density
import androidx.lifecycle.LifecycleOwner
import org.jetbrains.skia.Image

open class ComposeView(context: Context) : FrameLayout(context) {
    var content: (@Composable () -> Unit)? = null
        private set
    var parentCompositionContext: CompositionContext? = null
        private set

    fun setParentCompositionContext(parent: CompositionContext?) {
        parentCompositionContext = parent
    }

    fun setContent(content: @Composable () -> Unit) {
        this.content = content
    }

    val hasComposition: Boolean get() = content != null

    private fun activity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    /** The host's locals, as Android's ComposeView provides them. */
    @Composable
    fun ProvideHostLocals(body: @Composable () -> Unit) {
        val values = mutableListOf<ProvidedValue<*>>(
            LocalContext provides context,
            LocalView provides this,
            LocalConfiguration provides context.resources.configuration,
            LocalActivity provides activity(),
        )
        val owner = activity() as? LifecycleOwner ?: context as? LifecycleOwner
        if (owner != null) values += androidx.lifecycle.compose.LocalLifecycleOwner provides owner
        CompositionLocalProvider(*values.toTypedArray()) { body() }
    }

    private var scene: ImageComposeScene? = null

    /** Like Android's ComposeView, the content is composed while the view is attached, and disposed after. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (content != null) render(1280, 720)
    }

    override fun onDetachedFromWindow() {
        scene?.close()
        scene = null
        super.onDetachedFromWindow()
    }

    /** Composes the content in a desktop scene of the given size (kept while attached) and draws one frame. */
    fun render(width: Int, height: Int, density: Float = 1f, nanoTime: Long = 0L): Image {
        val body = content ?: {}
        val current = scene ?: ImageComposeScene(width, height, Density(density)) { ProvideHostLocals(body) }
        if (!isAttachedToWindow) {
            try {
                return current.render(nanoTime)
            } finally {
                current.close()
            }
        }
        scene = current
        return current.render(nanoTime)
    }
}
