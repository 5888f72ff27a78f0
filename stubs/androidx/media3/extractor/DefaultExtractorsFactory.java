// Stand-in for androidx.media3 (not served here): the default extractors factory; keeps its settings only.
package androidx.media3.extractor;

/**
 * The media3 factory's createExtractors is absent, so these settings are only stored and no
 * extractors are made.
 */
public final class DefaultExtractorsFactory implements ExtractorsFactory {
    public int tsTimestampSearchBytes = 600 * 188;
    public boolean constantBitrateSeekingEnabled;
    public boolean constantBitrateSeekingAlwaysEnabled;

    public DefaultExtractorsFactory setTsExtractorTimestampSearchBytes(int bytes) {
        tsTimestampSearchBytes = bytes;
        return this;
    }

    public DefaultExtractorsFactory setConstantBitrateSeekingEnabled(boolean enabled) {
        constantBitrateSeekingEnabled = enabled;
        return this;
    }

    public DefaultExtractorsFactory setConstantBitrateSeekingAlwaysEnabled(boolean enabled) {
        constantBitrateSeekingAlwaysEnabled = enabled;
        return this;
    }
}
