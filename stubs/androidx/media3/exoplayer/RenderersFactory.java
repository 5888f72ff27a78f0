// Stand-in for androidx.media3 (not served here): what builds the player's renderers; nothing renders here.
package androidx.media3.exoplayer;

public interface RenderersFactory {}
