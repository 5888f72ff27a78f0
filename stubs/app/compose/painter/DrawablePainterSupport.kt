// Stand-in for accompanist-drawablepainter's private helpers (MAIN_HANDLER, Drawable.intrinsicSize) that its drawable callback uses.
package app.compose.painter

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

/** A handler on the main looper, made on first use. */
val mainHandler: Handler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

/** The drawable's intrinsic size as a packed Size value; Size.Unspecified when it has none. */
fun intrinsicSizeOf(drawable: Drawable): Long =
    (if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0)
        Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat()) else Size.Unspecified).packedValue
