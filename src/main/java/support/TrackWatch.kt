package support

import app.player.video.VideoPlayerBridge
import unnamed.TranslationsChannel

/** The Flutter translations channel that the running activity registered. */
fun obtainTrackWatcher(): TranslationsChannel =
    checkNotNull(VideoPlayerBridge.translationsChannel) { "translations channel not set" }
