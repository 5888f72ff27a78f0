// Stand-in for androidx.media3 (not served here): the default track selector; keeps its parameters only.
package androidx.media3.exoplayer.trackselection;

import android.content.Context;
import androidx.media3.common.TrackSelectionParameters;

public class DefaultTrackSelector extends TrackSelector {
    private Parameters parameters = new Parameters.Builder().build();

    /**
     * The context is ignored, whereas media3 derives its default parameters, such as the viewport
     * size, from it.
     */
    public DefaultTrackSelector(Context context) {}

    @Override
    public Parameters getParameters() {
        return parameters;
    }

    @Override
    public void setParameters(TrackSelectionParameters parameters) {
        this.parameters = parameters instanceof Parameters
            ? (Parameters) parameters
            : new Parameters.Builder(parameters).build();
    }

    public void setParameters(Parameters.Builder builder) {
        setParameters(builder.build());
    }

    public Parameters.Builder buildUponParameters() {
        return parameters.buildUpon();
    }

    public static final class Parameters extends TrackSelectionParameters {
        public final boolean allowInvalidateSelectionsOnRendererCapabilitiesChange;

        private Parameters(Builder builder) {
            super(builder);
            this.allowInvalidateSelectionsOnRendererCapabilitiesChange = builder.allowInvalidate;
        }

        @Override
        public Builder buildUpon() {
            return new Builder(this);
        }

        public static final class Builder extends TrackSelectionParameters.Builder {
            boolean allowInvalidate;

            public Builder() {}

            Builder(TrackSelectionParameters p) {
                super(p);
                if (p instanceof Parameters) allowInvalidate = ((Parameters) p).allowInvalidateSelectionsOnRendererCapabilitiesChange;
            }

            @Override
            public Builder setAudioOffloadPreferences(TrackSelectionParameters.AudioOffloadPreferences preferences) {
                super.setAudioOffloadPreferences(preferences);
                return this;
            }

            @Override
            public Builder setTunnelingEnabled(boolean enabled) {
                super.setTunnelingEnabled(enabled);
                return this;
            }

            public Builder setAllowInvalidateSelectionsOnRendererCapabilitiesChange(boolean allow) {
                allowInvalidate = allow;
                return this;
            }

            @Override
            public Parameters build() {
                return new Parameters(this);
            }
        }
    }
}
