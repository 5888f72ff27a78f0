// Names PlatformCompat uses: a file picker's start location (stand-in for the picker plugin's enum) and coil3's
// ImageSource/ByteBufferMetadata members under their R8 names.
package app.backgroundtasks

import coil3.decode.ByteBufferMetadata
import coil3.decode.ImageSource
import okio.Path
import java.nio.ByteBuffer

/** Where a file picker starts. */
enum class StorageLocation { Downloads, Images, Videos, Audio, RootInternal, RootExternal }

/** coil3's ImageSource.fileOrNull under its R8 name. */
internal fun ImageSource.C(): Path? = fileOrNull()

/** coil3's ByteBufferMetadata.byteBuffer under its R8 name. */
internal val ByteBufferMetadata.o: ByteBuffer get() = byteBuffer
