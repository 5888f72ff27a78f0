// Stand-in for androidx.media3 (not served here): holds the player's track selection parameters.
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.TrackSelectionParameters;

/**
 * Only the parameters are held here; media3's selector also selects tracks.
 */
public abstract class TrackSelector {
    public abstract TrackSelectionParameters getParameters();

    public abstract void setParameters(TrackSelectionParameters parameters);
}
