// Stand-in for androidx.media3 (not served here): a media item is the URI it plays.
package androidx.media3.common;

public final class MediaItem {
    public final String mediaId;
    public final String uri;

    private MediaItem(String mediaId, String uri) {
        this.mediaId = mediaId;
        this.uri = uri;
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(uri, uri);
    }

    @Override
    public String toString() {
        return "MediaItem(" + uri + ")";
    }
}
