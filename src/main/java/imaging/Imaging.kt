/*
 * Gathers the pieces an asynchronous Coil image composable works with. AsyncImageState holds the
 * model, the loader and how models compare. ImageContentElement carries the built request as a
 * modifier element, along with its drawing options, state callback, preview handler and content
 * description. ImageMeasurePolicy sizes the node to the minimum of its constraints and places no
 * children, so under loose constraints with a minimum of 0 the node measures 0 by 0 unless a size
 * modifier raises that minimum. validateRequest throws for request data that is already an image.
 */
package imaging

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import coil3.ImageLoader
import coil3.compose.AsyncImageModelEqualityDelegate
import coil3.compose.AsyncImagePainter
import coil3.compose.AsyncImagePreviewHandler
import coil3.compose.LocalAsyncImagePreviewHandler
import coil3.request.ImageRequest
import coil3.size.Size
import coil3.size.SizeResolver

/** What an image composable loads: the model, the loader and how models compare. */
class AsyncImageState(
    val model: Any?,
    val imageLoader: ImageLoader,
    val modelEqualityDelegate: AsyncImageModelEqualityDelegate = AsyncImageModelEqualityDelegate.Default,
)

/** The modifier element that carries an image request and how to draw it. */
class ImageContentElement(
    val request: ImageRequest,
    val imageLoader: ImageLoader,
    val modelEqualityDelegate: AsyncImageModelEqualityDelegate,
    val onState: (AsyncImagePainter.State) -> Unit,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val previewHandler: AsyncImagePreviewHandler?,
    val contentDescription: String?,
) : Modifier.Element

/** Lays the image out at the minimum size its constraints allow. */
val ImageMeasurePolicy = MeasurePolicy { _, constraints ->
    layout(constraints.minWidth, constraints.minHeight) {}
}

/** A size resolver for the content scale: None loads the original size. */
@Composable
fun rememberContentSizeResolver(contentScale: ContentScale): SizeResolver =
    remember(contentScale) { SizeResolver(Size.ORIGINAL) }

/**
 * Returns the value provided for LocalAsyncImagePreviewHandler by the nearest enclosing
 * CompositionLocalProvider, or the local's default when nothing provides one.
 */
@Composable
fun rememberPreviewHandler(): AsyncImagePreviewHandler? = LocalAsyncImagePreviewHandler.current

/** Rejects models that are already images: those belong in Image, not in an image request. */
fun validateRequest(request: ImageRequest) {
    // Only ImageBitmap, ImageVector and Painter data throw; any other value, null included, passes
    // through the when with no effect.
    when (request.data) {
        is ImageBitmap -> throw IllegalArgumentException("Unsupported type: ImageBitmap. Use Image(bitmap) instead.")
        is ImageVector -> throw IllegalArgumentException("Unsupported type: ImageVector. Use Image(imageVector) instead.")
        is Painter -> throw IllegalArgumentException("Unsupported type: Painter. Use Image(painter) instead.")
    }
}
