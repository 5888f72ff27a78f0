/*
 * Routes Drawable.Callback events either into a DrawablePainter's state or on to another Drawable,
 * depending on kind. For kind 0, an invalidation bumps the painter's draw tick and refreshes its
 * stored intrinsic size, and scheduling goes through mainHandler. Any other kind hands each call
 * to the target drawable's own invalidateSelf, scheduleSelf or unscheduleSelf.
 */
package app.compose.painter

import android.graphics.drawable.Drawable

import com.google.accompanist.drawablepainter.DrawablePainter

import androidx.compose.ui.geometry.Size

// Kind 0 forwards to a DrawablePainter, any other kind to a wrapping drawable.
class DrawableCallbackAdapter(
    private val target: Any,
    private val kind: Int,
) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        when (kind) {
            0 -> {
                val painter = target as DrawablePainter
                val tick = painter.drawInvalidateTick
                // The tick is read as a Number and written back as an Int plus one, so 4 becomes
                // 5.
                tick.value = (tick.value as Number).toInt() + 1
                val size = intrinsicSizeOf(painter.drawable)
                painter.drawableIntrinsicSize.value = Size(size)
            }
            else -> (target as Drawable).invalidateSelf()
        }
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, whenMillis: Long) {
        when (kind) {
            0 -> mainHandler.postAtTime(what, whenMillis)
            else -> (target as Drawable).scheduleSelf(what, whenMillis)
        }
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        when (kind) {
            0 -> mainHandler.removeCallbacks(what)
            else -> (target as Drawable).unscheduleSelf(what)
        }
    }
}
