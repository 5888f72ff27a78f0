// Stand-in for androidx.media3 (not served here): the HTTP data source; nothing is read here.
package androidx.media3.datasource;

public final class DefaultHttpDataSource implements DataSource {
    public static final class Factory implements DataSource.Factory {
        @Override
        public DefaultHttpDataSource createDataSource() {
            return new DefaultHttpDataSource();
        }
    }
}
