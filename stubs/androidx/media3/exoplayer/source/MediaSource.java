// Stand-in for androidx.media3 (not served here): a playable source built from a media item.
package androidx.media3.exoplayer.source;

/**
 * Empty here, while the media3 interface declares the methods of a source.
 */
public interface MediaSource {
    interface Factory {}
}
