// Stand-in for androidx.media3 (not served here): a player that keeps its state (media items, play/pause,
// position, speed, volume, repeat, tracks, listeners) and tells its listeners of each change; it decodes nothing.
// A prepared player with items is READY at once; a host can set the duration, the tracks, the subtitle cues or an
// error by hand. Its renderers that read no samples render at the position whenever it moves.
package androidx.media3.exoplayer;

import android.os.Looper;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class StandInExoPlayer implements ExoPlayer {
    public final ExoPlayer.Builder builder;
    private final Looper looper;
    private final CopyOnWriteArrayList<Player.Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<MediaItem> items = new ArrayList<>();
    private int index;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean playing;
    private int repeatMode = REPEAT_MODE_OFF;
    private long positionMs;
    private long durationMs = C.TIME_UNSET;
    private PlaybackParameters parameters = PlaybackParameters.DEFAULT;
    private float volume = 1f;
    private Tracks tracks = Tracks.EMPTY;
    private CueGroup cues = CueGroup.EMPTY_TIME_ZERO;
    private final NoSampleRenderer[] renderers;
    private VideoSize videoSize = VideoSize.UNKNOWN;
    private PlaybackException error;
    private int videoScalingMode;
    private boolean released;
    private final Set<Integer> pending = new TreeSet<>();

    StandInExoPlayer(ExoPlayer.Builder builder) {
        this.builder = builder;
        this.looper = builder.looper;
        this.videoScalingMode = builder.videoScalingMode;
        this.renderers = builder.renderersFactory == null ? new NoSampleRenderer[0] : builder.renderersFactory.createRenderers();
    }

    public boolean isReleased() {
        return released;
    }

    public List<Player.Listener> getListeners() {
        return new ArrayList<>(listeners);
    }

    /** Sets the duration of the current item, as a loaded stream would. */
    public void setDuration(long durationMs) {
        this.durationMs = durationMs;
        flush();
    }

    /** Sets the track groups the player offers, as a loaded stream would. */
    public void setTracks(Tracks tracks) {
        this.tracks = tracks;
        setTrackSelectionParameters(getTrackSelectionParameters());
        render();
    }

    /** Sets the subtitle cues of the position, as the selected text track (or a subtitle renderer) gives them. */
    public void setCues(CueGroup cues) {
        if (getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_TEXT)) return;
        this.cues = cues;
        notify(EVENT_CUES, l -> l.onCues(cues));
        flush();
    }

    /** The renderers render at the position; as in ExoPlayer, their time runs 10^12 microseconds ahead of the media's. */
    private void render() {
        long nowUs = android.os.SystemClock.elapsedRealtime() * 1000;
        for (NoSampleRenderer r : renderers) r.render(positionMs * 1000 + 1_000_000_000_000L, nowUs);
    }

    public void setVideoSize(VideoSize size) {
        this.videoSize = size;
        // No event number is passed, so the next onEvents batch lacks the video-size event that
        // media3 includes.
        notify(-1, l -> l.onVideoSizeChanged(size));
        flush();
    }

    /** Fails playback with the given error: the player goes idle and reports it. */
    public void fail(PlaybackException e) {
        error = e;
        notify(EVENT_PLAYER_ERROR, l -> l.onPlayerError(e));
        setState(STATE_IDLE);
        flush();
    }

    private void notify(int event, Consumer<Player.Listener> call) {
        if (event >= 0) pending.add(event);
        for (Player.Listener l : listeners) call.accept(l);
    }

    private void flush() {
        if (pending.isEmpty()) return;
        Player.Events events = new Player.Events(new TreeSet<>(pending));
        pending.clear();
        for (Player.Listener l : listeners) l.onEvents(this, events);
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            notify(EVENT_PLAYBACK_STATE_CHANGED, l -> l.onPlaybackStateChanged(newState));
        }
        updatePlaying();
    }

    private void updatePlaying() {
        boolean now = playWhenReady && state == STATE_READY && error == null;
        if (now != playing) {
            playing = now;
            notify(EVENT_IS_PLAYING_CHANGED, l -> l.onIsPlayingChanged(now));
        }
    }

    private void itemsChanged(boolean resetPosition) {
        if (resetPosition) {
            index = 0;
            positionMs = 0;
            durationMs = C.TIME_UNSET;
        }
        MediaItem current = getCurrentMediaItem();
        // This fires on every playlist change, even an append that leaves the current item in
        // place; media3 reports a transition only when the current item changes.
        notify(EVENT_MEDIA_ITEM_TRANSITION, l -> l.onMediaItemTransition(current, 3));
        if (items.isEmpty()) setState(state == STATE_IDLE ? STATE_IDLE : STATE_ENDED);
        flush();
    }

    @Override public Looper getApplicationLooper() { return looper; }
    @Override public void addListener(Player.Listener listener) { listeners.addIfAbsent(listener); }
    @Override public void removeListener(Player.Listener listener) { listeners.remove(listener); }

    @Override public void setMediaItems(List<MediaItem> mediaItems) {
        items.clear();
        items.addAll(mediaItems);
        itemsChanged(true);
    }

    @Override public void setMediaItem(MediaItem mediaItem) {
        items.clear();
        items.add(mediaItem);
        itemsChanged(true);
    }

    @Override public void setMediaItem(MediaItem mediaItem, long startPositionMs) {
        setMediaItem(mediaItem);
        positionMs = Math.max(0, startPositionMs);
    }

    @Override public void addMediaItem(MediaItem mediaItem) {
        items.add(mediaItem);
        itemsChanged(false);
    }

    @Override public void clearMediaItems() {
        items.clear();
        itemsChanged(true);
    }

    @Override public int getMediaItemCount() { return items.size(); }
    @Override public MediaItem getMediaItemAt(int i) { return items.get(i); }
    @Override public MediaItem getCurrentMediaItem() { return items.isEmpty() ? null : items.get(Math.min(index, items.size() - 1)); }
    @Override public int getCurrentMediaItemIndex() { return items.isEmpty() ? 0 : index; }

    @Override public void prepare() {
        error = null;
        // With items, the player goes straight to READY, whereas media3 passes through BUFFERING
        // while it loads.
        setState(items.isEmpty() ? STATE_ENDED : STATE_READY);
        flush();
    }

    @Override public int getPlaybackState() { return state; }
    @Override public PlaybackException getPlayerError() { return error; }
    @Override public void play() { setPlayWhenReady(true); }
    @Override public void pause() { setPlayWhenReady(false); }

    @Override public void setPlayWhenReady(boolean value) {
        if (playWhenReady != value) {
            playWhenReady = value;
            notify(EVENT_PLAY_WHEN_READY_CHANGED, l -> l.onPlayWhenReadyChanged(value, 1));
        }
        updatePlaying();
        flush();
    }

    @Override public boolean getPlayWhenReady() { return playWhenReady; }
    @Override public boolean isPlaying() { return playing; }
    /**
     * Always false here; media3 reports true while a source is loading.
     */
    @Override public boolean isLoading() { return false; }

    @Override public void setRepeatMode(int mode) {
        if (repeatMode != mode) {
            repeatMode = mode;
            notify(EVENT_REPEAT_MODE_CHANGED, l -> l.onRepeatModeChanged(mode));
        }
        flush();
    }

    @Override public int getRepeatMode() { return repeatMode; }

    @Override public void seekTo(long position) {
        seekTo(getCurrentMediaItemIndex(), position);
    }

    @Override public void seekTo(int mediaItemIndex, long position) {
        index = Math.max(0, mediaItemIndex);
        long clamped = Math.max(0, position);
        if (durationMs != C.TIME_UNSET && clamped > durationMs) clamped = durationMs;
        positionMs = clamped;
        // An ended player jumps back to READY, where media3 would buffer first.
        if (state == STATE_ENDED && !items.isEmpty()) setState(STATE_READY);
        notify(EVENT_POSITION_DISCONTINUITY, l -> l.onPositionDiscontinuity(1));
        flush();
        render();
    }

    @Override public void seekToNextMediaItem() {
        if (index + 1 < items.size()) seekTo(index + 1, 0);
        else if (repeatMode == REPEAT_MODE_ALL && !items.isEmpty()) seekTo(0, 0);
    }

    @Override public void seekToPreviousMediaItem() {
        // With no earlier item, this seeks to the start of the current one and ignores the repeat
        // mode; media3 skips the seek there, or wraps to the last item under REPEAT_MODE_ALL.
        if (index > 0) seekTo(index - 1, 0);
        else seekTo(index, 0);
    }

    @Override public void setPlaybackParameters(PlaybackParameters p) {
        parameters = p;
        // Listeners are told even when the parameters are unchanged; media3 skips equal
        // parameters.
        notify(EVENT_PLAYBACK_PARAMETERS_CHANGED, l -> l.onPlaybackParametersChanged(p));
        flush();
    }

    @Override public void setPlaybackSpeed(float speed) {
        setPlaybackParameters(new PlaybackParameters(speed, parameters.pitch));
    }

    @Override public PlaybackParameters getPlaybackParameters() { return parameters; }

    @Override public void stop() {
        setState(STATE_IDLE);
        flush();
    }

    @Override public void release() {
        released = true;
        listeners.clear();
        state = STATE_IDLE;
        playing = false;
    }

    @Override public Tracks getCurrentTracks() { return tracks; }
    @Override public CueGroup getCurrentCues() { return cues; }
    @Override public TrackSelectionParameters getTrackSelectionParameters() { return builder.trackSelector.getParameters(); }

    /**
     * Selects the tracks the parameters ask for: an override's track in place of its type's others, none of a disabled
     * type, else those selected already.
     */
    @Override public void setTrackSelectionParameters(TrackSelectionParameters p) {
        builder.trackSelector.setParameters(p);
        Set<Integer> overridden = new TreeSet<>();
        for (Tracks.Group g : tracks.getGroups()) {
            if (p.overrides.containsKey(g.getMediaTrackGroup())) overridden.add(g.getType());
        }
        List<Tracks.Group> groups = new ArrayList<>();
        for (Tracks.Group g : tracks.getGroups()) {
            boolean[] selected = new boolean[g.length()];
            TrackSelectionOverride override = p.overrides.get(g.getMediaTrackGroup());
            for (int i = 0; i < selected.length; i++) {
                selected[i] = !p.disabledTrackTypes.contains(g.getType())
                    && (override != null ? override.trackIndices.contains(i) : !overridden.contains(g.getType()) && g.isTrackSelected(i));
            }
            groups.add(g.withSelection(selected));
        }
        tracks = new Tracks(groups);
        // Unlike media3, this player never calls onTrackSelectionParametersChanged.
        notify(EVENT_TRACKS_CHANGED, l -> l.onTracksChanged(tracks));
        if (p.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT) && !cues.cues.isEmpty()) {
            cues = CueGroup.EMPTY_TIME_ZERO;
            notify(EVENT_CUES, l -> l.onCues(cues));
        }
        flush();
    }

    @Override public long getDuration() { return items.isEmpty() ? C.TIME_UNSET : durationMs; }
    @Override public long getCurrentPosition() { return positionMs; }
    /**
     * This equals the playback position, whereas media3 reports how far data is buffered ahead of
     * it.
     */
    @Override public long getBufferedPosition() { return positionMs; }
    @Override public VideoSize getVideoSize() { return videoSize; }

    @Override public void setVolume(float v) {
        float clamped = Math.max(0f, Math.min(1f, v));
        if (clamped != volume) {
            volume = clamped;
            notify(EVENT_VOLUME_CHANGED, l -> l.onVolumeChanged(clamped));
        }
        flush();
    }

    @Override public float getVolume() { return volume; }
    @Override public TrackSelector getTrackSelector() { return builder.trackSelector; }
    @Override public AudioAttributes getAudioAttributes() { return builder.audioAttributes; }
    @Override public void setVideoScalingMode(int mode) { videoScalingMode = mode; }
    @Override public int getVideoScalingMode() { return videoScalingMode; }
}
