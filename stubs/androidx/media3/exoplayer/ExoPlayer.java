// Stand-in for androidx.media3 (not served here): the ExoPlayer interface and its builder; the builder makes a
// StandInExoPlayer, which keeps the player's state and decodes nothing.
package androidx.media3.exoplayer;

import android.content.Context;
import android.os.Looper;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;

public interface ExoPlayer extends Player {
    TrackSelector getTrackSelector();

    AudioAttributes getAudioAttributes();

    void setVideoScalingMode(int videoScalingMode);

    int getVideoScalingMode();

    final class Builder {
        final Context context;
        RenderersFactory renderersFactory;
        TrackSelector trackSelector;
        LoadControl loadControl;
        MediaSource.Factory mediaSourceFactory;
        AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
        boolean handleAudioFocus;
        boolean handleAudioBecomingNoisy;
        boolean pauseAtEndOfMediaItems;
        int videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT;
        Looper looper;

        public Builder(Context context) {
            this(context, new DefaultRenderersFactory(context));
        }

        public Builder(Context context, RenderersFactory renderersFactory) {
            this.context = context;
            this.renderersFactory = renderersFactory;
        }

        public Builder setRenderersFactory(RenderersFactory factory) {
            renderersFactory = factory;
            return this;
        }

        public Builder setTrackSelector(TrackSelector selector) {
            trackSelector = selector;
            return this;
        }

        public Builder setLoadControl(LoadControl control) {
            loadControl = control;
            return this;
        }

        public Builder setMediaSourceFactory(MediaSource.Factory factory) {
            mediaSourceFactory = factory;
            return this;
        }

        public Builder setAudioAttributes(AudioAttributes attributes, boolean handleAudioFocus) {
            this.audioAttributes = attributes;
            this.handleAudioFocus = handleAudioFocus;
            return this;
        }

        public Builder setHandleAudioBecomingNoisy(boolean handle) {
            handleAudioBecomingNoisy = handle;
            return this;
        }

        public Builder setPauseAtEndOfMediaItems(boolean pause) {
            pauseAtEndOfMediaItems = pause;
            return this;
        }

        public Builder setVideoScalingMode(int mode) {
            videoScalingMode = mode;
            return this;
        }

        public Builder setLooper(Looper looper) {
            this.looper = looper;
            return this;
        }

        /**
         * media3 lets build run once and throws on a second call or on a setter after it; here a
         * builder keeps building, and later players share the defaults filled in on the first
         * call.
         */
        public ExoPlayer build() {
            if (trackSelector == null) trackSelector = new DefaultTrackSelector(context);
            if (loadControl == null) loadControl = new DefaultLoadControl.Builder().build();
            if (mediaSourceFactory == null) mediaSourceFactory = new DefaultMediaSourceFactory(context);
            if (looper == null) {
                Looper mine = Looper.myLooper();
                looper = mine != null ? mine : Looper.getMainLooper();
            }
            return new StandInExoPlayer(this);
        }
    }
}
