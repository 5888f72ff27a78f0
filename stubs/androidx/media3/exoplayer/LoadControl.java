// Stand-in for androidx.media3 (not served here): buffering policy of the player.
package androidx.media3.exoplayer;

/**
 * Empty here, while the media3 interface declares the buffering callbacks.
 */
public interface LoadControl {}
