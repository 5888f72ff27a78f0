// coil3's image source and metadata under their R8 names; the Android-only metadata classes (assets, content
// descriptors, resources) are stand-ins, as the served coil is the JVM build.
package g3

import android.content.res.AssetFileDescriptor
import coil3.decode.ImageSource

typealias q_2 = ImageSource
typealias f_2 = coil3.decode.ByteBufferMetadata

/** An asset file, by its path in the assets. */
class a_2(val o: String) : ImageSource.Metadata()

/** A content descriptor. */
class g_2(val o: AssetFileDescriptor) : ImageSource.Metadata()

/** A resource of package [o] with id [p]. */
class r_2(val o: String, val p: Int) : ImageSource.Metadata()
