// Stand-in for androidx.media3 (not served here): a source of media bytes; nothing is read here.
package androidx.media3.datasource;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }
}
