// Stand-ins for coil3's Android-only image source metadata (assets, content descriptors, resources); the served coil
// is the JVM build.
package coil3.decode

import android.content.res.AssetFileDescriptor

/** An asset file, by its path in the assets. */
class AssetMetadata(val filePath: String) : ImageSource.Metadata()

/** A content descriptor. */
class ContentMetadata(val assetFileDescriptor: AssetFileDescriptor) : ImageSource.Metadata()

/** A resource of package [packageName] with id [resId]. */
class ResourceMetadata(val packageName: String, val resId: Int) : ImageSource.Metadata()
