// Stand-in for androidx.media3 (not served here): track selection settings the project sets.
package androidx.media3.common;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TrackSelectionParameters {
    public final AudioOffloadPreferences audioOffloadPreferences;
    public final boolean tunnelingEnabled;
    public final Map<TrackGroup, TrackSelectionOverride> overrides;
    public final Set<Integer> disabledTrackTypes;

    protected TrackSelectionParameters(Builder builder) {
        // media3 exposes immutable copies (ImmutableMap, ImmutableSet); these HashMap and HashSet
        // copies can be changed through the public fields.
        this.overrides = new HashMap<>(builder.overrides);
        this.disabledTrackTypes = new HashSet<>(builder.disabledTrackTypes);
        this.audioOffloadPreferences = builder.audioOffloadPreferences;
        this.tunnelingEnabled = builder.tunnelingEnabled;
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public static class Builder {
        AudioOffloadPreferences audioOffloadPreferences = AudioOffloadPreferences.DEFAULT;
        boolean tunnelingEnabled;
        Map<TrackGroup, TrackSelectionOverride> overrides = new HashMap<>();
        Set<Integer> disabledTrackTypes = new HashSet<>();

        public Builder() {}

        protected Builder(TrackSelectionParameters p) {
            audioOffloadPreferences = p.audioOffloadPreferences;
            tunnelingEnabled = p.tunnelingEnabled;
            overrides = new HashMap<>(p.overrides);
            disabledTrackTypes = new HashSet<>(p.disabledTrackTypes);
        }

        /** Replaces the overrides of the override's type with it. */
        public Builder setOverrideForType(TrackSelectionOverride override) {
            overrides.values().removeIf(o -> o.getType() == override.getType());
            overrides.put(override.mediaTrackGroup, override);
            return this;
        }

        public Builder setTrackTypeDisabled(int trackType, boolean disabled) {
            if (disabled) disabledTrackTypes.add(trackType);
            else disabledTrackTypes.remove(trackType);
            return this;
        }

        public Builder setAudioOffloadPreferences(AudioOffloadPreferences preferences) {
            audioOffloadPreferences = preferences;
            return this;
        }

        /**
         * media3 keeps tunneling only on DefaultTrackSelector.Parameters.Builder; this base
         * builder takes it too.
         */
        public Builder setTunnelingEnabled(boolean enabled) {
            tunnelingEnabled = enabled;
            return this;
        }

        public TrackSelectionParameters build() {
            return new TrackSelectionParameters(this);
        }
    }

    public static final class AudioOffloadPreferences {
        public static final int AUDIO_OFFLOAD_MODE_DISABLED = 0;
        public static final int AUDIO_OFFLOAD_MODE_ENABLED = 1;
        public static final int AUDIO_OFFLOAD_MODE_REQUIRED = 2;
        public static final AudioOffloadPreferences DEFAULT = new AudioOffloadPreferences(AUDIO_OFFLOAD_MODE_DISABLED);

        public final int audioOffloadMode;

        private AudioOffloadPreferences(int mode) {
            audioOffloadMode = mode;
        }

        public Builder buildUpon() {
            return new Builder(audioOffloadMode);
        }

        public static final class Builder {
            private int mode;

            /**
             * media3's AudioOffloadPreferences.Builder has a public no-argument constructor; here
             * a builder comes only from buildUpon.
             */
            Builder(int mode) {
                this.mode = mode;
            }

            public Builder setAudioOffloadMode(int mode) {
                this.mode = mode;
                return this;
            }

            public AudioOffloadPreferences build() {
                return new AudioOffloadPreferences(mode);
            }
        }
    }
}
