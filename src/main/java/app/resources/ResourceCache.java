/*
 * Holds an insertion-ordered map, an insertion-ordered set, a plain object and a volatile closed
 * flag; the static helper closes any resource passed in.
 */
package app.resources;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ResourceCache {
    public final Object buffers;
    public final LinkedHashMap entries;
    public final LinkedHashSet keys;
    public volatile boolean closed;

    public ResourceCache() {
        this.entries = new LinkedHashMap();
        this.keys = new LinkedHashSet();
        this.buffers = new Object();
    }

    /**
     * Null is ignored; a close that throws is rethrown wrapped in a RuntimeException.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
