// Stand-in for the gomobile runtime's Seq (the Go library and its runtime are not here): it keeps the Java
// side of each Go object reference that the mobile/ bindings hand across.
package go;

import java.util.HashMap;
import java.util.Map;

public final class Seq {
    public interface Proxy {
        int incRefnum();
    }

    private static final Map<Integer, Proxy> refs = new HashMap<>();

    public static synchronized void incGoRef(int refnum, Proxy proxy) {
        refs.put(refnum, proxy);
    }

    /**
     * Unlike gomobile, collected proxies are never released here.
     */
    public static synchronized void trackGoRef(int refnum, Proxy proxy) {
        refs.put(refnum, proxy);
    }
}
