// Stand-in for androidx.media3 (not served here): the player interface the project talks to.
package androidx.media3.common;

import android.os.Looper;
import androidx.media3.common.text.CueGroup;
import java.util.List;

/**
 * Declares only a subset of media3's Player methods, so implementers here need not supply the
 * rest.
 */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    int EVENT_TIMELINE_CHANGED = 0;
    int EVENT_MEDIA_ITEM_TRANSITION = 1;
    int EVENT_TRACKS_CHANGED = 2;
    int EVENT_PLAYBACK_STATE_CHANGED = 4;
    int EVENT_PLAY_WHEN_READY_CHANGED = 5;
    int EVENT_IS_PLAYING_CHANGED = 7;
    int EVENT_REPEAT_MODE_CHANGED = 8;
    int EVENT_PLAYER_ERROR = 10;
    int EVENT_POSITION_DISCONTINUITY = 11;
    int EVENT_PLAYBACK_PARAMETERS_CHANGED = 12;
    int EVENT_VOLUME_CHANGED = 22;
    int EVENT_CUES = 27;

    /** The set of events that happened in one batch, handed to {@link Listener#onEvents}. */
    final class Events {
        private final java.util.Set<Integer> events;

        /**
         * media3 builds Events from a FlagSet; this Set constructor is the stub's own.
         */
        public Events(java.util.Set<Integer> events) {
            this.events = events;
        }

        public boolean contains(int event) {
            return events.contains(event);
        }

        public boolean containsAny(int... list) {
            for (int e : list) if (events.contains(e)) return true;
            return false;
        }

        public int size() {
            return events.size();
        }
    }

    interface Listener {
        default void onEvents(Player player, Events events) {}

        default void onTracksChanged(Tracks tracks) {}

        default void onMediaItemTransition(MediaItem mediaItem, int reason) {}

        default void onPlaybackStateChanged(int playbackState) {}

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}

        default void onIsPlayingChanged(boolean isPlaying) {}

        default void onRepeatModeChanged(int repeatMode) {}

        default void onPlayerError(PlaybackException error) {}

        default void onPositionDiscontinuity(int reason) {}

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

        default void onVolumeChanged(float volume) {}

        default void onVideoSizeChanged(VideoSize videoSize) {}

        default void onCues(CueGroup cueGroup) {}
    }

    Looper getApplicationLooper();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setMediaItems(List<MediaItem> mediaItems);

    void setMediaItem(MediaItem mediaItem);

    void setMediaItem(MediaItem mediaItem, long startPositionMs);

    void addMediaItem(MediaItem mediaItem);

    void clearMediaItems();

    int getMediaItemCount();

    MediaItem getMediaItemAt(int index);

    MediaItem getCurrentMediaItem();

    int getCurrentMediaItemIndex();

    void prepare();

    int getPlaybackState();

    PlaybackException getPlayerError();

    void play();

    void pause();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    boolean isPlaying();

    boolean isLoading();

    void setRepeatMode(int repeatMode);

    int getRepeatMode();

    void seekTo(long positionMs);

    void seekTo(int mediaItemIndex, long positionMs);

    void seekToNextMediaItem();

    void seekToPreviousMediaItem();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    void setPlaybackSpeed(float speed);

    PlaybackParameters getPlaybackParameters();

    void stop();

    void release();

    Tracks getCurrentTracks();

    CueGroup getCurrentCues();

    TrackSelectionParameters getTrackSelectionParameters();

    void setTrackSelectionParameters(TrackSelectionParameters parameters);

    long getDuration();

    long getCurrentPosition();

    long getBufferedPosition();

    VideoSize getVideoSize();

    void setVolume(float volume);

    float getVolume();
}
