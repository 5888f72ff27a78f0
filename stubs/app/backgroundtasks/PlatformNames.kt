// Names PlatformCompat uses: a file picker's start location (stand-in for the picker plugin's enum) and coil3's
// Android request options (the served JVM build's context is not an Android Context): only the context the decoders
// read.
package app.backgroundtasks

import android.content.Context

/** Where a file picker starts. */
enum class StorageLocation { Downloads, Images, Videos, Audio, RootInternal, RootExternal }

/** coil3's request Options on Android. */
class AndroidRequestOptions(val context: Context)
