/*
 * Handles a click on a subtitle row. It first works out whether the current media has real
 * subtitles, then either clears the selection or selects this row's track. Both paths update
 * VideoPlayerBridge before calling PlayerTracks.refresh. The select path also posts a
 * SelectTrackTask with the matching Format.
 */
package app.player.ui2;

import app.player.video.VideoPlayerBridge;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayer;

public final class SubtitleTrackClick implements kotlin.jvm.functions.Function0 {

    /**
     * This chooses between clearing the selection and selecting track.
     */
    public final boolean isOff;

    public final ExoPlayer player;

    /**
     * This is the row's position in the list. playerTracks is read at index - 1, so row 3 maps to
     * the Format at position 2.
     */
    public final int index;

    public final unnamed.SubtitleTrack track;

    /**
     * Its value is cast to a List of Format only when a track is being selected.
     */
    public final androidx.compose.runtime.State playerTracks;

    public SubtitleTrackClick(boolean isOff, ExoPlayer player, int index, unnamed.SubtitleTrack track, androidx.compose.runtime.State playerTracks) {
        this.isOff = isOff;
        this.player = player;
        this.index = index;
        this.track = track;
        this.playerTracks = playerTracks;
    }

    @Override
    public Object invoke() {
        VideoPlayerBridge bridge = VideoPlayerBridge.INSTANCE;
        // A null state value counts as an empty track list.
        unnamed.PlayableData data = (unnamed.PlayableData) bridge.getTrackStore().getMediaState().getValue();

        java.util.List subtitleTracks = data != null ? data.subtitleTracks : null;
        if (subtitleTracks == null) {
            subtitleTracks = kotlin.collections.CollectionsKt.emptyList();
        }

        // A lone track with index -1 counts as no subtitles
        boolean hasSubtitles = true;
        int size = subtitleTracks.size();
        // A list holding only the index -1 entry gives hasSubtitles false, so true is passed as
        // the second argument of updateSubtitleTrack.
        if (size == 0 || (size == 1 && ((unnamed.SubtitleTrack) subtitleTracks.get(0)).getIndex() == -1)) {
            hasSubtitles = false;
        }

        ExoPlayer player = this.player;
        // Forward clears the subtitle selection with -1. Otherwise the previous queue item, at
        // index - 1, is used, and nothing happens when it is absent, as with index 0.
        if (this.isOff) {
            bridge.updateSubtitleTrack(-1, !hasSubtitles);
            app.player.tracks.PlayerTracks.refresh(player);

        } else {
            androidx.media3.common.Format item = (androidx.media3.common.Format) kotlin.collections.CollectionsKt.getOrNull((java.util.List)
                    playerTracks.getValue(), index - 1);

            if (item != null) {
                // The track's index is narrowed to int before it is sent.
                bridge.updateSubtitleTrack(
                        (int) track.getIndex(),
                        !hasSubtitles
                );

                app.player.tracks.PlayerTracks.refresh(player);

                // Posted to the main looper, so the selection runs after this call returns.
                new Handler(Looper.getMainLooper()).post(new SelectTrackTask(player, item, 0));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
