// Stand-in for coil3 compose's image-to-painter helper under its R8 name: e is Image.asPainter.
package a

import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.painter.Painter
import coil3.Image
import coil3.PlatformContext
import coil3.compose.asPainter

object a_2 {
    fun e(image: Image, context: PlatformContext, filterQuality: FilterQuality): Painter = image.asPainter(context, filterQuality)
}
