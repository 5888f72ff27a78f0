// Stand-ins for the coil3 members SuspendBlock calls under R8 names: the loader's options (a) and execute (b), the
// painter's preview handler (C), filter quality (B), request update (j) and state update (k), and the fields of an
// input and of a result.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player.video

import androidx.compose.ui.graphics.FilterQuality
import coil3.Image
import coil3.ImageLoader
import coil3.PlatformContext
import coil3.compose.AsyncImagePainter
import coil3.compose.AsyncImagePreviewHandler
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.ImageResult
import coil3.request.SuccessResult
import d3.ImageLoaderOptions

val ImageLoader.a: ImageLoaderOptions get() = ImageLoaderOptions()

suspend fun ImageLoader.b(request: ImageRequest): ImageResult = execute(request)

val AsyncImagePainter.C: AsyncImagePreviewHandler? get() = previewHandler

val AsyncImagePainter.B: FilterQuality get() = filterQuality

/** The painter's updateRequest (private in coil3), reached through its synthetic accessor. */
private val updateRequest = AsyncImagePainter::class.java.getMethod(
    "access\$updateRequest", AsyncImagePainter::class.java, ImageRequest::class.java, Boolean::class.javaPrimitiveType,
)

/** The painter's updateState (private in coil3), reached through its synthetic accessor. */
private val updateState = AsyncImagePainter::class.java.getMethod(
    "access\$updateState", AsyncImagePainter::class.java, AsyncImagePainter.State::class.java,
)

/** [request] as the painter runs it: its target, size, scale and precision set, on no context for a preview. */
fun AsyncImagePainter.Companion.j(painter: AsyncImagePainter, request: ImageRequest, isPreview: Boolean): ImageRequest =
    updateRequest.invoke(null, painter, request, isPreview) as ImageRequest

/** Shows [state] in the painter. */
fun AsyncImagePainter.Companion.k(painter: AsyncImagePainter, state: AsyncImagePainter.State) {
    updateState.invoke(null, painter, state)
}

val AsyncImagePainter.Input.a: ImageLoader get() = imageLoader

val AsyncImagePainter.Input.b: ImageRequest get() = request

suspend fun AsyncImagePreviewHandler.a(imageLoader: ImageLoader, request: ImageRequest): AsyncImagePainter.State =
    handle(imageLoader, request)

val SuccessResult.a: Image get() = image

val SuccessResult.b: ImageRequest get() = request

val ErrorResult.a: Image? get() = image

val ErrorResult.b: ImageRequest get() = request

val ImageRequest.a: PlatformContext get() = context
