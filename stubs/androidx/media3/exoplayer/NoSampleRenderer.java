// Stand-in for androidx.media3 (not served here): a renderer that reads no samples from the stream; the player
// calls render with its position as it plays.
package androidx.media3.exoplayer;

public abstract class NoSampleRenderer {
    public abstract String getName();

    public abstract void render(long positionUs, long elapsedRealtimeUs);
}
