/*
 * Serves two roles chosen by mode. In mode 0 it cancels a recomposer when its view leaves the
 * window. In mode 1 it waits for the first attach and then registers the sidecar for an activity
 * that is held weakly.
 */
package app.platform

import android.app.Activity
import android.view.View
import java.lang.ref.WeakReference
import androidx.compose.runtime.Recomposer
import androidx.window.layout.adapter.sidecar.SidecarCompat

/**
 * Registers the sidecar for an activity once its window token is available, or cancels a
 * recomposer when its view is detached.
 */
class WindowAttachListener : View.OnAttachStateChangeListener {
    val target: Any
    val ref: Any?
    val mode: Int

    constructor(view: View, recomposer: Recomposer) {
        mode = 0
        target = view
        ref = recomposer
    }

    constructor(sidecarCompat: SidecarCompat, activity: Activity) {
        mode = 1
        target = sidecarCompat
        ref = WeakReference(activity)
    }

    override fun onViewAttachedToWindow(view: View) {
        when (mode) {
            0 -> Unit
            else -> {
                // Removed before the token check, so registration is attempted on one attach only,
                // even when it returns early.
                view.removeOnAttachStateChangeListener(this)
                val activity = (ref as WeakReference<*>).get() as Activity?
                val token =
                    activity?.window
                        ?.attributes
                        ?.token
                if (activity == null || token == null) return
                (target as SidecarCompat).register(token, activity)
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (mode) {
            // Only detach matters in this mode. The listener unregisters itself, so the recomposer
            // is cancelled once.
            0 -> {
                (target as View).removeOnAttachStateChangeListener(this)
                (ref as Recomposer).cancel()
            }
            else -> return
        }
    }
}
