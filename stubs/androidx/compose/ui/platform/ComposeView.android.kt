// Stand-in for Android-only Compose's ComposeView (androidx.compose.ui.platform): a plain Android view that keeps
// its composable content and hands it to a desktop Compose scene (ImageComposeScene) to compose, lay out and draw,
// with LocalContext, LocalView, LocalConfiguration, LocalActivity and LocalLifecycleOwner provided from the view.
// The scene's work runs on the main thread, as on Android; keys go to its top-most window (an open dialog's) first.
// A node's owner (the scene's window whose focus a key moves) is internal to Compose.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.ui.platform

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.unit.Density
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.focus.FocusDirection as ComposeFocusDirection
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.navigationevent.BackNavigationEventInput
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.lifecycle.LifecycleOwner
import androidx.navigationevent.NavigationEventDispatcher
import androidx.navigationevent.NavigationEventDispatcherOwner
import androidx.navigationevent.OnBackCompletedFallback
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import org.jetbrains.skia.Image

open class ComposeView(context: Context) : FrameLayout(context) {
    init {
        // Like Android's compose view, the view takes the focus, so that the window's keys reach its content.
        isFocusable = true
        isFocusableInTouchMode = true
    }

    var content: (@Composable () -> Unit)? = null
        private set
    var parentCompositionContext: CompositionContext? = null
        private set

    /**
     * The parent is kept but never used, since render builds the scene without it. In the library,
     * the composition runs under this parent.
     */
    fun setParentCompositionContext(parent: CompositionContext?) {
        parentCompositionContext = parent
    }

    /**
     * This stub only stores the content, which is composed on the next attach or render call. The
     * library composes at once when the view is already attached.
     */
    fun setContent(content: @Composable () -> Unit) {
        this.content = content
    }

    /**
     * True as soon as content is set, even while the view is detached. The library's is true only
     * while a composition exists.
     */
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
        // The configuration is read when this composes, and nothing recomposes it when the
        // configuration changes. The library updates LocalConfiguration on every configuration
        // change.
        val values = mutableListOf<ProvidedValue<*>>(
            LocalContext provides context,
            LocalView provides this,
            LocalConfiguration provides context.resources.configuration,
            LocalActivity provides activity(),
            LocalNavigationEventDispatcherOwner provides backOwner,
        )
        val owner = activity() as? LifecycleOwner ?: context as? LifecycleOwner
        if (owner != null) values += androidx.lifecycle.compose.LocalLifecycleOwner provides owner
        CompositionLocalProvider(*values.toTypedArray()) { body() }
    }

    private var scene: ImageComposeScene? = null

    /**
     * As Android's compose view runs its composition's work on the UI thread (Dispatchers.Main.immediate), the scene's
     * coroutines run on the main thread, which draws it and hands it the host's events: there at once, and when
     * resumed from another thread (a scroll that waits for a layout callback) posted to the main looper, so never
     * beside a frame being drawn.
     */
    private val work = object : CoroutineDispatcher() {
        val main = Handler(Looper.getMainLooper())
        override fun isDispatchNeeded(context: CoroutineContext) = Looper.myLooper() != main.looper
        override fun dispatch(context: CoroutineContext, block: Runnable) {
            main.post(block)
        }
    }

    /** Back goes to the scene's back handlers (an open dialog's) first; with none enabled it goes on to the activity. */
    private val back = BackNavigationEventInput()
    private var backFellThrough = false
    private val backOwner = object : NavigationEventDispatcherOwner {
        override val navigationEventDispatcher =
            NavigationEventDispatcher(OnBackCompletedFallback { backFellThrough = true }).apply { addInput(back) }
    }

    /** Like Android's ComposeView, the content is composed while the view is attached, and disposed after. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The scene is always 1280 x 720 at density 1, whatever the view's size. The library lays
        // the content out at the view's measured size.
        if (content != null) render(1280, 720)
    }

    override fun onDetachedFromWindow() {
        scene?.close()
        scene = null
        super.onDetachedFromWindow()
    }

    /**
     * A key of the Android host goes to the scene as the desktop key of the same name (D-pad, enter, back). As Android
     * hands the keys to the top-most window, the scene's top-most owner (an open dialog's, else the screen's) gets
     * them: as Android moves the focus into a window that holds none when a key comes, its first focusable node takes
     * it first; an arrow that no node takes moves the focus in that window, and a back that no node takes goes to the
     * back handlers (an open dialog's closes it) before the activity.
     */
    @OptIn(InternalComposeUiApi::class)
    override fun dispatchKeyEvent(event: android.view.KeyEvent): Boolean {
        // Only these six keys reach the content, and every other key goes to FrameLayout. The
        // library hands all keys to Compose.
        val code = when (event.keyCode) {
            android.view.KeyEvent.KEYCODE_DPAD_LEFT -> java.awt.event.KeyEvent.VK_LEFT
            android.view.KeyEvent.KEYCODE_DPAD_RIGHT -> java.awt.event.KeyEvent.VK_RIGHT
            android.view.KeyEvent.KEYCODE_DPAD_UP -> java.awt.event.KeyEvent.VK_UP
            android.view.KeyEvent.KEYCODE_DPAD_DOWN -> java.awt.event.KeyEvent.VK_DOWN
            android.view.KeyEvent.KEYCODE_DPAD_CENTER, android.view.KeyEvent.KEYCODE_ENTER -> java.awt.event.KeyEvent.VK_ENTER
            android.view.KeyEvent.KEYCODE_BACK -> java.awt.event.KeyEvent.VK_ESCAPE
            else -> return super.dispatchKeyEvent(event)
        }
        val current = scene ?: return false
        val top = current.semanticsOwners.lastOrNull() ?: return false
        val nodes = top.getAllSemanticsNodes(false)
        if (nodes.none { it.config.getOrElseNullable(SemanticsProperties.Focused) { null } == true }) {
            nodes.firstOrNull { SemanticsActions.RequestFocus in it.config }?.config?.get(SemanticsActions.RequestFocus)?.action?.invoke()
        }
        val down = event.action == android.view.KeyEvent.ACTION_DOWN
        val key = KeyEvent(Key(code), if (down) KeyEventType.KeyDown else KeyEventType.KeyUp)
        if (current.sendKeyEvent(key)) return true
        if (event.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            backFellThrough = false
            return back.onKeyEvent(key) && !backFellThrough
        }
        // As on Android, an arrow that no node takes moves the focus that way.
        val direction = when (event.keyCode) {
            android.view.KeyEvent.KEYCODE_DPAD_LEFT -> ComposeFocusDirection.Left
            android.view.KeyEvent.KEYCODE_DPAD_RIGHT -> ComposeFocusDirection.Right
            android.view.KeyEvent.KEYCODE_DPAD_UP -> ComposeFocusDirection.Up
            android.view.KeyEvent.KEYCODE_DPAD_DOWN -> ComposeFocusDirection.Down
            else -> return false
        }
        return down && top.rootSemanticsNode.layoutNode.owner?.focusOwner?.moveFocus(direction) == true
    }

    /** What an accessibility service reads of the drawn screen: the scene's semantics nodes, merged or each one. */
    @JvmOverloads
    fun semanticsNodes(merged: Boolean = true): List<SemanticsNode> =
        scene?.semanticsOwners.orEmpty().flatMap { it.getAllSemanticsNodes(merged) }

    /** A touch of the Android host goes to the scene as a pointer press, move or release at the same place. */
    override fun dispatchTouchEvent(event: android.view.MotionEvent): Boolean {
        // Cancel and every other action become a move, and only the first pointer's position is
        // sent. The library handles cancel and multi-touch.
        val type = when (event.actionMasked) {
            android.view.MotionEvent.ACTION_DOWN -> androidx.compose.ui.input.pointer.PointerEventType.Press
            android.view.MotionEvent.ACTION_UP -> androidx.compose.ui.input.pointer.PointerEventType.Release
            else -> androidx.compose.ui.input.pointer.PointerEventType.Move
        }
        val current = scene ?: return false
        current.sendPointerEvent(type, androidx.compose.ui.geometry.Offset(event.x, event.y))
        return true
    }

    /** Composes the content in a desktop scene of the given size (kept while attached) and draws one frame. */
    fun render(width: Int, height: Int, density: Float = 1f, nanoTime: Long = 0L): Image {
        val body = content ?: {}
        val current = scene ?: ImageComposeScene(width, height, Density(density), work) { ProvideHostLocals(body) }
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
