package app.player.ui2;

import app.player.video.VideoPlayerBridge;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlaybackStateAction implements functions.ClickAction {

    public final boolean forward;

    public final ExoPlayer player;

    public final int index;

    public final unnamed.SubtitleTrack track;

    public final runtime.BooleanLiveState queueState;

    public PlaybackStateAction(boolean forward, ExoPlayer player, int index, unnamed.SubtitleTrack track, runtime.BooleanLiveState queueState) {
        this.forward = forward;
        this.player = player;
        this.index = index;
        this.track = track;
        this.queueState = queueState;
    }

    @Override
    public Object invoke() {
        VideoPlayerBridge bridge = VideoPlayerBridge.instance;
        // A null state value counts as an empty track list.
        unnamed.PlayableData data = (unnamed.PlayableData) VideoPlayerBridge.trackStore.trackStateFlow.getValue();

        java.util.List subtitleTracks = data != null ? data.subtitleTracks : null;
        if (subtitleTracks == null) {
            subtitleTracks = collections.EmptyList.INSTANCE;
        }

        // A lone track with index -1 counts as no subtitles
        boolean hasSubtitles = true;
        int size = subtitleTracks.size();
        if (size == 0 || (size == 1 && ((unnamed.SubtitleTrack) subtitleTracks.get(0)).index == -1)) {
            hasSubtitles = false;
        }

        ExoPlayer player = this.player;
        // Forward clears the subtitle selection with -1. Otherwise the previous queue item, at
        // index - 1, is used, and nothing happens when it is absent, as with index 0.
        if (this.forward) {
            VideoPlayerBridge.updateSubtitleTrack(-1, !hasSubtitles);
            tracks.PlayerTracks.refresh(player);

        } else {
            tracks.ItemKey item = (tracks.ItemKey) collections.ListUtils.getOrNull(index - 1, (java.util.List)
                    queueState.getValue());

            if (item != null) {
                VideoPlayerBridge.updateSubtitleTrack(
                        (int) track.index,
                        !hasSubtitles
                );

                tracks.PlayerTracks.refresh(player);

                // Posted to the main looper, so the selection runs after this call returns.
                new Handler(Looper.getMainLooper()).post(new PlayerRunnable(player, item, 0));
            }
        }
        return lang.Unit.INSTANCE;
    }
}
