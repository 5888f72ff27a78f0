/*
 * A media3 renderer that reads no samples; each render call passes the render time, shifted down
 * by a fixed offset, to the SubtitleOwner.
 */
package app.subtitle;

import androidx.media3.exoplayer.NoSampleRenderer;
import subtitles.SubtitleOwner;

public final class AssSubtitleRenderer extends NoSampleRenderer {
    public final SubtitleOwner owner;

    public AssSubtitleRenderer(SubtitleOwner owner) {
        this.owner = owner;
    }

    @Override
    public final String getName() {
        return "AssRenderer";
    }

    @Override
    public final void render(long renderTimeUs, long elapsedRealtimeUs) {
        // Example: a renderTimeUs of 1000005000000 reaches renderAt as 5000000.
        this.owner.renderAt(renderTimeUs - 1000000000000L);
    }
}
