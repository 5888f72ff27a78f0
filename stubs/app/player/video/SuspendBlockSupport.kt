// Stand-ins for the coil3 members SuspendBlock calls under R8 names: the loader's options (a), the painter's request
// update (j) and state update (k).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player.video

import coil3.ImageLoader
import coil3.compose.AsyncImagePainter
import coil3.request.ImageRequest
import d3.ImageLoaderOptions

/**
 * Each read makes a new ImageLoaderOptions with its defaults, whereas coil's loader gives the
 * options it was built with.
 */
val ImageLoader.a: ImageLoaderOptions get() = ImageLoaderOptions()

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

