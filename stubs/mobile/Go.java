// Stand-in for the app's Go library behind the gomobile bindings in mobile/ (the Go code, its runtime and
// libgojni are not here): the objects that the bindings' refnums name, and the setting that points at the
// folder of message files (-Dmedia.dir, else the MEDIA_DIR environment variable, else the working folder).
package mobile;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class Go {
    private static final Map<Integer, Object> objects = new ConcurrentHashMap<>();
    private static final AtomicInteger next = new AtomicInteger(1);

    static int add(Object value) {
        int refnum = next.getAndIncrement();
        objects.put(refnum, value);
        return refnum;
    }

    @SuppressWarnings("unchecked")
    static <T> T get(int refnum) {
        return (T) objects.get(refnum);
    }

    static File mediaDir() {
        String dir = System.getProperty("media.dir", System.getenv("MEDIA_DIR"));
        return new File(dir != null ? dir : ".");
    }
}
