// Stand-in for androidx.media3 (not served here): the data source for local and network URIs; nothing is read here.
package androidx.media3.datasource;

import android.content.Context;

public final class DefaultDataSource implements DataSource {
    public final DataSource upstream;

    DefaultDataSource(DataSource upstream) {
        this.upstream = upstream;
    }

    public static final class Factory implements DataSource.Factory {
        private final DataSource.Factory upstreamFactory;

        public Factory(Context context) {
            this(context, new DefaultHttpDataSource.Factory());
        }

        public Factory(Context context, DataSource.Factory upstreamFactory) {
            this.upstreamFactory = upstreamFactory;
        }

        @Override
        public DefaultDataSource createDataSource() {
            return new DefaultDataSource(upstreamFactory.createDataSource());
        }
    }
}
