/*
 * Gives a view's direct parent and composes the screensaver layer through composeCall with the
 * caller's composer.
 */
@file:Suppress("UNUSED_PARAMETER")

package viewtree

// viewtree.ViewTree: androidx.core's ViewTree.getParentOrViewTreeDisjointParent (not served here), and the overlay
// layer the player screen composes above its controls (the screensaver).

import android.view.View
import android.view.ViewParent
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.common.util.concurrent.composeCall

/**
 * parentOf returns null for a view that has no parent; overlay replaces a null modifier with the
 * empty Modifier before composing the layer.
 */
object ViewTree {
    /** The view's parent in the view tree. */
    fun parentOf(view: View): ViewParent? = view.parent

    /** The layer over the controls: the screensaver, once playback idles (app.cyneren.ScreensaverLayer). */
    fun overlay(modifier: Modifier?, composer: Composer, changed: Int) = composeCall(composer) { app.cyneren.ScreensaverLayer(modifier ?: Modifier) }
}
