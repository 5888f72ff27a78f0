// Stand-in for androidx.media3 (not served here): what builds the player's renderers. Only renderers that read no
// samples (such as a subtitle renderer that draws by itself) take part here; the player calls them as it plays.
package androidx.media3.exoplayer;

public interface RenderersFactory {
    /** The renderers of a new player (the stand-in player builds them once, and the real call takes the outputs). */
    default NoSampleRenderer[] createRenderers() {
        // Media3 leaves this method abstract; here the default gives no renderers.
        return new NoSampleRenderer[0];
    }
}
