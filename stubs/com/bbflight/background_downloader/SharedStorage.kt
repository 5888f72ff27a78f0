// Stand-in for the background_downloader Flutter plugin's shared-storage destinations and their public directory and MediaStore collection.
package com.bbflight.background_downloader

import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

enum class SharedStorage { downloads, images, video, audio, files, external }

/** The public directory type (Environment.DIRECTORY_*) of [destination]. */
fun publicDirectoryType(destination: SharedStorage): String = when (destination) {
    SharedStorage.downloads -> Environment.DIRECTORY_DOWNLOADS
    SharedStorage.images -> Environment.DIRECTORY_PICTURES
    SharedStorage.video -> Environment.DIRECTORY_MOVIES
    SharedStorage.audio -> Environment.DIRECTORY_MUSIC
    SharedStorage.files, SharedStorage.external -> Environment.DIRECTORY_DOCUMENTS
}

/** The MediaStore collection that holds files of [destination]. */
fun mediaStoreUri(destination: SharedStorage): Uri = when (destination) {
    SharedStorage.downloads -> MediaStore.Downloads.EXTERNAL_CONTENT_URI
    SharedStorage.images -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    SharedStorage.video -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    SharedStorage.audio -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    SharedStorage.files, SharedStorage.external -> MediaStore.Files.getContentUri("external")
}
