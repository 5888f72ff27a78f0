// Stand-in for androidx.media3 (not served here): the default media source factory; keeps its parts only.
package androidx.media3.exoplayer.source;

import android.content.Context;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;

/**
 * Unlike the media3 factory, this one has no createMediaSource, so it builds no sources and only
 * keeps the parts handed in.
 */
public final class DefaultMediaSourceFactory implements MediaSource.Factory {
    public final DataSource.Factory dataSourceFactory;
    public final ExtractorsFactory extractorsFactory;
    public SubtitleParser.Factory subtitleParserFactory;

    public DefaultMediaSourceFactory(Context context) {
        this(new DefaultDataSource.Factory(context), new DefaultExtractorsFactory());
    }

    public DefaultMediaSourceFactory(DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory) {
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }

    public DefaultMediaSourceFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        subtitleParserFactory = factory;
        return this;
    }
}
