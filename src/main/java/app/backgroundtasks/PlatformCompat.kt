/*
 * Adapts Android framework calls that differ by API level or are grouped behind one call site:
 * storage-location URIs, view and notification builder setters, trace counters, and building an
 * ImageDecoder.Source from a Coil ImageSource. Most methods pass their arguments straight to one
 * platform method, while resolveStorageUri, createImageDecoderSource and setTraceCounter branch on
 * Build.VERSION.SDK_INT. The object keeps no fields, so its methods share no state and need no
 * call order.
 */
package app.backgroundtasks

import android.app.Notification
import android.app.RemoteInput
import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.Insets
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Trace
import android.provider.MediaStore
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import android.view.View
import android.view.ViewGroup
import coil3.decode.AssetMetadata
import coil3.decode.ByteBufferMetadata
import coil3.decode.ContentMetadata
import coil3.decode.ImageSource
import coil3.decode.ResourceMetadata
import java.util.concurrent.Callable

internal object PlatformCompat {

    /**
     * On API 29 and above each listed location maps to a content URI, either the MediaStore
     * Downloads collection or an externalstorage document-tree URI; below that it maps to a file
     * URI of a directory. For example, Videos gives the primary Movies tree on API 29 and a file
     * URI of the public Movies directory on API 28.
     */
    fun resolveStorageUri(location: StorageLocation): Uri? = when (location) {
        StorageLocation.Downloads -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Downloads.EXTERNAL_CONTENT_URI
            } else {
                @Suppress("DEPRECATION")
                Uri.fromFile(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                )
            }
        }

        StorageLocation.Images -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3APictures")
            } else {
                Uri.fromFile(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                )
            }
        }

        StorageLocation.Videos -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMovies")
            } else {
                Uri.fromFile(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                )
            }
        }

        StorageLocation.Audio -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMusic")
            } else {
                Uri.fromFile(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                )
            }
        }

        StorageLocation.RootInternal -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3A")
            } else {
                // Below API 29 the internal root is the system data directory from
                // Environment.getDataDirectory, not the external storage root used by
                // RootExternal.
                Uri.fromFile(Environment.getDataDirectory())
            }
        }

        StorageLocation.RootExternal -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri.parse("content://com.android.externalstorage.documents/tree/secondary%3A")
            } else {
                @Suppress("DEPRECATION")
                Uri.fromFile(Environment.getExternalStorageDirectory())
            }
        }

        else -> {
            // Any location other than the six handled above resolves to null, so callers must
            // handle a missing URI.
            null
        }
    }

    fun getContentCaptureSession(view: View) =
        view.contentCaptureSession


    fun getOpPackageName(context: Context) =
        context.opPackageName

    fun getTransitionAlpha(child: View) =
        child.transitionAlpha


    fun createInsets(left: Int, top: Int, right: Int, bottom: Int): Insets =
        Insets.of(left, top, right, bottom)

    fun setAllowSystemContextualActions(builder: Notification.Builder, allow: Boolean) {
        builder.setAllowSystemGeneratedContextualActions(allow)
    }

    fun clearBubbleMetadata(builder: Notification.Builder) {
        // Passing null clears bubble metadata previously set on this builder.
        builder.setBubbleMetadata(null)
    }

    fun setContextual(builder: Notification.Action.Builder, contextual: Boolean) {
        builder.setContextual(contextual)
    }

    fun disableEditChoicesBeforeSending(builder: RemoteInput.Builder) {
        // Turns off the step that lets the user edit a chosen reply before it is sent.
        builder.setEditChoicesBeforeSending(RemoteInput.EDIT_CHOICES_BEFORE_SENDING_DISABLED)
    }

    fun setLeftTopRightBottom(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        view.setLeftTopRightBottom(left, top, right, bottom)
    }

    fun setTransitionAlpha(child: View, alpha: Float) {
        child.transitionAlpha = alpha
    }

    fun setTransitionVisibility(visibility: Int, child: View) {
        child.setTransitionVisibility(visibility)
    }

    fun suppressLayout(viewGroup: ViewGroup, suppress: Boolean) {
        viewGroup.suppressLayout(suppress)
    }

    /**
     * Tries a real file first, then picks a source by metadata type: assets, content on API 29 and
     * above, resources of this app's own package, or a byte buffer. Any other metadata, content
     * metadata below API 29, or an lseek failure gives null.
     */
    fun createImageDecoderSource(source: ImageSource, options: AndroidRequestOptions): ImageDecoder.Source? {
        // A path is used only when the source lives on the SYSTEM file system, since a path from
        // another okio file system need not name a real file.
        val localPath = if (source.fileSystem === okio.FileSystem.SYSTEM) source.fileOrNull() else null
        if (localPath != null) {
            return localPath.toFile().let(ImageDecoder::createSource)
        }
        val metadata = source.metadata
        return when {
            metadata is AssetMetadata ->
                ImageDecoder.createSource(options.context.assets, metadata.filePath)
            metadata is ContentMetadata && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                try {
                    val fd = metadata.assetFileDescriptor
                    // Position the descriptor at the start of the asset before decoding
                    Os.lseek(fd.fileDescriptor, fd.startOffset, OsConstants.SEEK_SET)
                    // The Callable returns the same already-seeked descriptor each time, so
                    // decoding starts at the asset's start offset rather than at byte zero of the
                    // file.
                    ImageDecoder.createSource(Callable { fd })
                } catch (e: ErrnoException) {
                    null
                }
            }
            // Resources are decoded only when metadata.packageName equals this app's package name. Any other
            // value gives null.
            metadata is ResourceMetadata ->
                if (metadata.packageName == options.context.packageName) {
                    ImageDecoder.createSource(options.context.resources, metadata.resId)
                } else {
                    null
                }
            // Decodes directly from the buffer held by the metadata.
            metadata is ByteBufferMetadata ->
                ImageDecoder.createSource(metadata.byteBuffer)
            else -> null
        }
    }

    /**
     * Takes the counter before its name, the reverse of Trace.setCounter; below API 29 the call
     * does nothing because Trace.setCounter does not exist there.
     */
    fun setTraceCounter(counter: Long, counterName: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Trace.setCounter(counterName, counter)
    }

    /**
     * Modifies matrix in place and returns Unit; transformMatrixToLocal below works the same way
     * in the opposite direction.
     */
    fun transformMatrixToGlobal(view: View, matrix: Matrix) =
        view.transformMatrixToGlobal(matrix)

    fun transformMatrixToLocal(view: View, matrix: Matrix) =
        view.transformMatrixToLocal(matrix)
}
