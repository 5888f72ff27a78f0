// Stand-in for androidx.media3's PreloadException: a preload failure of a media item.
package androidx.media3.exoplayer.source.preload;

import androidx.media3.common.MediaItem;

public final class PreloadException extends Exception {
    public final MediaItem mediaItem;

    public PreloadException(MediaItem mediaItem, String message, Throwable cause) {
        super(message, cause);
        this.mediaItem = mediaItem;
    }
}
