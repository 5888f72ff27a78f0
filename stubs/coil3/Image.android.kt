// Stand-in for coil3's Android-only image types (DrawableImage, Image.asDrawable); the served coil is the JVM build.
package coil3

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

class DrawableImage(val drawable: Drawable, override val shareable: Boolean) : Image {
    override val size: Long get() = 4L * width * height
    override val width: Int get() = drawable.intrinsicWidth
    override val height: Int get() = drawable.intrinsicHeight
    override fun draw(canvas: Canvas) {}
}

/**
 * Other images give an empty ColorDrawable here; coil3 wraps their content instead.
 */
fun Image.asDrawable(resources: Resources): Drawable = when (this) {
    is DrawableImage -> drawable
    else -> ColorDrawable()
}
